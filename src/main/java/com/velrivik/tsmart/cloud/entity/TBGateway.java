/*
 * Holds one gateway's configuration and status as plain private fields, each with a getter and a
 * setter, plus a toString that prints them all. Nothing is checked or derived: each setter stores
 * the value as given and each getter returns it unchanged. Addresses, ports, versions, location
 * and times therefore stay in whatever form the caller supplied, and every time is kept as a
 * String. It implements Serializable and declares no transient field, so Java serialization writes
 * all 41 fields.
 */
package com.velrivik.tsmart.cloud.entity;

import java.io.Serializable;

/**
 * 用来存放网关信息的实体类
 */

public class TBGateway implements Serializable {
    /**
     * id : id
     * versionID : 版本
     * softwareVersion : 软件版本
     * staticServerPort : 静态服务器端口
     * staticServerIp : 静态服务器地址
     * domainServerPort : 域名服务器端口
     * domainName : 域名
     * localStaticIp : 本地静态Ip地址
     * localGateway : 本地网关
     * localNetMask : 本地子网掩码
     * DHCPMode : DHCP模式
     * model : 产品模型
     * homeName : 网关所在家庭名称
     * uid : 网关id
     * password : 网关密码
     * timezone : 时区
     * DST : 夏令时
     * channel : 信道
     * panID : PAN ID
     * externalPanID ： 扩展PAN ID
     * securityKey : 网关秘钥
     * masterSlaveFlag : 主从网关标志
     * uploadUser : 上传用户
     * ip : 网关ip地址
     * country : 国家
     * province : 省份
     * city : 城市
     * os : 操作系统
     * coordinator_version : 协调器版本
     * system_version : 系统版本
     * online : 在线标志
     * productId : 产品id
     * startTime : 开始时间
     * lastCommunicateTime : 最后通信时间
     * softwareVersionUpdateTime : 软件版本更新时间
     * delFlag : 删除标志
     * createTime : 创建时间
     * updateTime : 更新时间
     */

    private int DHCPMode;
    /**
     * The underscore carries into the accessor names getCoordinator_version and
     * setCoordinator_version, so any code that reaches this value by its property name has to use
     * the underscored spelling; system_version below follows the same pattern.
     */
    private String coordinator_version;
    private String model;
    private String homeName;
    private String uid;
    private String hardwareVersion;
    /**
     * Kept as an int rather than a boolean; the class gives its values no meaning, and a gateway
     * whose state was never set reads 0.
     */
    private int online;
    private String id;
    /**
     * An int version number held apart from the String softwareVersion; the two are never compared
     * or kept in step here.
     */
    private int versionID;
    private String softwareVersion;
    /**
     * Ports are plain ints with no range check, so a value outside 0 to 65535, or a negative one,
     * is stored and printed unchanged.
     */
    private int staticServerPort;
    private String staticServerIp;
    private int domainServerPort;
    private String domainName;
    /**
     * Local network settings are kept as strings and never parsed, so a malformed address is only
     * noticed by whatever code later uses it.
     */
    private String localStaticIp;
    private String localGateway;
    private String localNetMask;
    /**
     * Stored as plain text like every other field, and written out in full by toString and by Java
     * serialization.
     */
    private String password;
    /**
     * The unit and range of timezone and DST are not fixed here; both start at 0 and take any int.
     */
    private int timezone;
    private int DST;
    private int channel;
    /**
     * panID and externalPanID are Java ints, so each holds at most 32 bits.
     */
    private int panID;
    private int externalPanID;
    private String securityKey;
    private int masterSlaveFlag;
    private String uploadUser;
    private String ip;
    private String country;
    private String province;
    private String city;
    private String os;
    private String system_version;
    private String productId;
    /**
     * Time values are Strings, not dates, so sorting or comparing them depends on the text format
     * the caller chose; an unset time is null.
     */
    private String startTime;
    private String lastCommunicateTime;
    private String softwareVersionUpdateTime;
    /**
     * An int flag with no set of values fixed by this class; it reads 0 until set.
     */
    private int delFlag;
    private String createTime;
    private String updateTime;
    /**
     * Like online and delFlag, an int state whose values this class leaves open; it reads 0 until
     * set.
     */
    private int activatedState;
    private String gatewayName;
    /**
     * Leaves every int at 0 and every String at null; there is no constructor that takes values,
     * so a gateway is filled one setter at a time.
     */
    public TBGateway() {

    }

    public String getGatewayName() {
        return gatewayName;
    }

    public void setGatewayName(String gatewayName) {
        this.gatewayName = gatewayName;
    }

    public int getActivatedState() {
        return activatedState;
    }

    public void setActivatedState(int activatedState) {
        this.activatedState = activatedState;
    }

    /**
     * Returns 0 when no mode was set; the class never maps the int to named modes.
     */
    public int getDHCPMode() {
        return DHCPMode;
    }

    public void setDHCPMode(int DHCPMode) {
        this.DHCPMode = DHCPMode;
    }

    public String getCoordinator_version() {
        return coordinator_version;
    }

    public void setCoordinator_version(String coordinator_version) {
        this.coordinator_version = coordinator_version;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getHomeName() {
        return homeName;
    }

    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getVersionID() {
        return versionID;
    }

    public void setVersionID(int versionID) {
        this.versionID = versionID;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }

    public int getStaticServerPort() {
        return staticServerPort;
    }

    public void setStaticServerPort(int staticServerPort) {
        this.staticServerPort = staticServerPort;
    }

    public String getStaticServerIp() {
        return staticServerIp;
    }

    public void setStaticServerIp(String staticServerIp) {
        this.staticServerIp = staticServerIp;
    }

    public int getDomainServerPort() {
        return domainServerPort;
    }

    public void setDomainServerPort(int domainServerPort) {
        this.domainServerPort = domainServerPort;
    }

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public String getLocalStaticIp() {
        return localStaticIp;
    }

    public void setLocalStaticIp(String localStaticIp) {
        this.localStaticIp = localStaticIp;
    }

    public String getLocalGateway() {
        return localGateway;
    }

    public void setLocalGateway(String localGateway) {
        this.localGateway = localGateway;
    }

    public String getLocalNetMask() {
        return localNetMask;
    }

    public void setLocalNetMask(String localNetMask) {
        this.localNetMask = localNetMask;
    }

    /**
     * Returns the stored password string itself, or null if it was never set.
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Returns the raw int, 0 when unset; no adjustment from DST is applied to it.
     */
    public int getTimezone() {
        return timezone;
    }

    public void setTimezone(int timezone) {
        this.timezone = timezone;
    }

    public int getDST() {
        return DST;
    }

    public void setDST(int DST) {
        this.DST = DST;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getPanID() {
        return panID;
    }

    public void setPanID(int panID) {
        this.panID = panID;
    }

    public int getExternalPanID() {
        return externalPanID;
    }

    public void setExternalPanID(int externalPanID) {
        this.externalPanID = externalPanID;
    }

    public String getSecurityKey() {
        return securityKey;
    }

    public void setSecurityKey(String securityKey) {
        this.securityKey = securityKey;
    }

    public int getMasterSlaveFlag() {
        return masterSlaveFlag;
    }

    /**
     * Any int is accepted; the class does not limit the flag to two values.
     */
    public void setMasterSlaveFlag(int masterSlaveFlag) {
        this.masterSlaveFlag = masterSlaveFlag;
    }

    public String getUploadUser() {
        return uploadUser;
    }

    public void setUploadUser(String uploadUser) {
        this.uploadUser = uploadUser;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getSystem_version() {
        return system_version;
    }

    public void setSystem_version(String system_version) {
        this.system_version = system_version;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getLastCommunicateTime() {
        return lastCommunicateTime;
    }

    /**
     * Stores the text as given; nothing here stamps the current time.
     */
    public void setLastCommunicateTime(String lastCommunicateTime) {
        this.lastCommunicateTime = lastCommunicateTime;
    }

    public String getSoftwareVersionUpdateTime() {
        return softwareVersionUpdateTime;
    }

    /**
     * Setting softwareVersion does not touch this time; callers update the two separately.
     */
    public void setSoftwareVersionUpdateTime(String softwareVersionUpdateTime) {
        this.softwareVersionUpdateTime = softwareVersionUpdateTime;
    }

    /**
     * Only reports the flag; nothing in this class filters or hides a gateway because of its
     * value.
     */
    public int getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * No setter refreshes updateTime or createTime; those change only when set directly.
     */
    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        // Builds one line naming all 41 fields in a fixed order that differs from declaration
        // order, with id first and updateTime last. String fields are wrapped in single quotes and
        // ints are printed bare. For example, a gateway with only gatewayName set to hub prints
        // id='null', versionID=0 and gatewayName='hub'. A field added to the class needs a
        // matching entry here, since nothing generates this text.
        return "TBGateway{" +
                "id='" + id + '\'' +
                ", versionID=" + versionID +
                ", hardwareVersion='" + hardwareVersion + '\'' +
                ", softwareVersion='" + softwareVersion + '\'' +
                ", staticServerPort=" + staticServerPort +
                ", staticServerIp='" + staticServerIp + '\'' +
                ", domainServerPort=" + domainServerPort +
                ", domainName='" + domainName + '\'' +
                ", localStaticIp='" + localStaticIp + '\'' +
                ", localGateway='" + localGateway + '\'' +
                ", localNetMask='" + localNetMask + '\'' +
                ", DHCPMode=" + DHCPMode +
                ", model='" + model + '\'' +
                ", homeName='" + homeName + '\'' +
                ", uid='" + uid + '\'' +
                ", password='" + password + '\'' +
                ", timezone=" + timezone +
                ", DST=" + DST +
                ", channel=" + channel +
                ", panID=" + panID +
                ", externalPanID=" + externalPanID +
                ", securityKey='" + securityKey + '\'' +
                ", masterSlaveFlag=" + masterSlaveFlag +
                ", uploadUser='" + uploadUser + '\'' +
                ", activatedState=" + activatedState +
                ", ip='" + ip + '\'' +
                ", country='" + country + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", os='" + os + '\'' +
                ", coordinator_version='" + coordinator_version + '\'' +
                ", system_version='" + system_version + '\'' +
                ", online=" + online +
                ", productId='" + productId + '\'' +
                ", gatewayName='" + gatewayName + '\'' +
                ", startTime='" + startTime + '\'' +
                ", lastCommunicateTime='" + lastCommunicateTime + '\'' +
                ", softwareVersionUpdateTime='" + softwareVersionUpdateTime + '\'' +
                ", delFlag=" + delFlag +
                ", createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                '}';
    }
}
