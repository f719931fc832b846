/*
 * Plain holder for one device's version record: ids for the device, its gateway and product,
 * software and hardware versions each in text and numeric form, and type, delete and classType
 * fields, plus a field-by-field toString. Unlike the neighbouring entities it does not implement
 * Parcelable, so it cannot be put into an Intent or Bundle as a Parcelable. The shown code fills
 * it through setters and reads it through getters, with no checks or derived values.
 */
package com.velrivik.tsmart.cloud.entity;

/**
 * 存储设备版本信息
 */
public class DeviceVersionEntity {
    /**
     * id
     */
    private String id;
    /**
     * 设备id
     */
    private String deviceId;
    /**
     * 所属网关id
     */
    private String gatewayUid;
    /**
     * 所属产品id
     */
    private String productId;
    /**
     * 类型
     */
    private int type;
    /**
     * 软件版本号
     */
    private String softwareVersion;
    /**
     * 数字形式的软件版本号
     */
    private int softwareVersionNum;
    /**
     * 硬件版本号
     */
    private String hardwareVersion;
    /**
     * 数字形式的硬件版本号
     */
    private int hardwareVersionNum;
    /**
     * 删除标志
     */
    private int delFlag;

    /**
     * Carries no javadoc of its own; it appears last in toString.
     */
    private int classType;

    public int getClassType() {
        return classType;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getGatewayUid() {
        return gatewayUid;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public int getHardwareVersionNum() {
        return hardwareVersionNum;
    }

    public String getId() {
        return id;
    }

    public String getProductId() {
        return productId;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public int getSoftwareVersionNum() {
        return softwareVersionNum;
    }

    public int getType() {
        return type;
    }

    public void setClassType(int classType) {
        this.classType = classType;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setGatewayUid(String gatewayUid) {
        this.gatewayUid = gatewayUid;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public void setHardwareVersionNum(int hardwareVersionNum) {
        this.hardwareVersionNum = hardwareVersionNum;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * The text and numeric versions are separate fields; nothing here keeps them in step, so
     * setting softwareVersion leaves softwareVersionNum unchanged, and the same holds for the
     * hardware pair.
     */
    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }

    public void setSoftwareVersionNum(int softwareVersionNum) {
        this.softwareVersionNum = softwareVersionNum;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and ints printed bare, so a null id prints as
        // id='null' while an unset type prints as type=0.
        return "DeviceVersionEntity{" +
                "id='" + id + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", gatewayUid='" + gatewayUid + '\'' +
                ", productId='" + productId + '\'' +
                ", type=" + type +
                ", softwareVersion='" + softwareVersion + '\'' +
                ", softwareVersionNum=" + softwareVersionNum +
                ", hardwareVersion='" + hardwareVersion + '\'' +
                ", hardwareVersionNum=" + hardwareVersionNum +
                ", delFlag=" + delFlag +
                ", classType=" + classType +
                '}';
    }
}
