/*
 * Models a device as a mutable bean whose pointDataMap caches the latest data point records keyed
 * by point name, alongside online state and metadata. Updates arrive through either
 * notifyDataPointUpdate overload. Each turns TBAttribute values into new TBAttributeRec objects,
 * merges them into the cache and then announces only the changed entries twice: to each registered
 * TBObserver and to plain java.util.Observable observers. Online state lives in the online field
 * and, when present, in the attached TBDeviceFields, which isOnline reads first.
 */
package com.velrivik.tsmart.cloud.entity;

import android.text.TextUtils;

import com.velrivik.lib.itv.TBAttribute;
import com.velrivik.tsmart.interfaces.ITBDevice;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import com.google.gson.annotations.SerializedName;

/**
 * device
 */
public class TBDevice extends Observable implements Serializable, ITBDevice {
    public static final long serialVersionUID = 536871008L;

    /**
     * deviceID
     */
    @SerializedName(value = "id")
    private String deviceId;

    private String SN;
    /**
     * Product ID
     */
    private String productId;
    /**
     * Gateway UID
     */
    private String gatewayUid;
    /**
     * Gateway
     */
    private TBGateway gateway;
    /**
     * Line type
     */
    private int lineType;
    private String roomId;
    private String roomName;
    /**
     * Device number
     */
    private String deviceNo = "";

    /**
     * Kept apart from the Observable's own observer list and touched only inside synchronized
     * methods, which lock on this device.
     */
    private List<TBObserver> mTBObservers = new ArrayList<>();

    /**
     * Device name
     */
    private String deviceName = "";
    /**
     * Type
     */
    private int deviceType;
    /**
     * Device switch status
     */
    private Boolean onoff = false;
    /**
     * Abstract ID
     */
    private String abstractId;
    private String deviceKey;
    private String extAddr;
    private String unicastAddr;
    private String deviceUuid;
    private String companyId;
    /**
     * isSupportGroup treats only the value 0 as supported; null means not supported.
     */
    private Integer supportGroup;

    /**
     * Device data point cache information
     */
    private Map<String, TBAttributeRec> pointDataMap = new HashMap<>();
    /**
     * Starts null. The list overload of notifyDataPointUpdate uses it as the index lookup only
     * while pointDataMap is empty or null.
     */
    private Map<String, TBAttributeRec> quickSwichConfigDataMap;

    /**
     * When set, its online value takes precedence over the online field in isOnline, and
     * setOnline(int) writes to both.
     */
    private TBDeviceFields deviceFields;
    /**
     * Any nonzero value means online; it is consulted only when deviceFields is null.
     */
    private int online;

    private String productModel;

    private boolean isMeshOnline;

    private String meshId;
    private String model;
    private String imagePath;
    private String url;
    private String version;
    private Boolean currentGroup;

    private List<DeviceVersionEntity> deviceVersions;
    private List<ServiceMarketOpen> marketOpens;

    /**
     * New device object
     */
    private TBDevice() {

    }

    /**
     * The only public way to construct a device; the private constructor keeps field defaults such
     * as the empty pointDataMap and empty deviceName.
     */
    public static TBDevice newTBDevice() {
        return new TBDevice();
    }

    public synchronized void addTBObserver(TBObserver observer) {
        mTBObservers.add(observer);
    }

    public synchronized void deleteTBObserver(TBObserver observer) {
        mTBObservers.remove(observer);
    }

    public synchronized void deleteTBObservers() {
        mTBObservers.clear();
    }

    /**
     * Returns a snapshot taken under the lock, so notification loops run unlocked and observers
     * may add or remove themselves mid-loop without a ConcurrentModificationException.
     */
    private synchronized List<TBObserver> copyTBObservers() {
        return new ArrayList<>(mTBObservers);
    }

    public String getAbstractId() {
        return abstractId;
    }

    @Override
    public String getCompanyId() {
        return companyId;
    }

    public Boolean getCurrentGroup() {
        return currentGroup;
    }

    /**
     * Get device data point information
     *
     * @param pointName
     * @return Support modifying the obtained object value
     * getPointDataMap().get(pointName)
     */
    public TBAttributeRec getDataPoint(String pointName) {
        TBAttributeRec dataPoint = pointDataMap.get(pointName);
        // A missing point yields a fresh TBAttributeRec that is not stored and whose numeric
        // getters give 0, so edits to it never reach the cache. A found record is the cached
        // instance itself, so edits to it change the cache directly.
        return dataPoint == null ? new TBAttributeRec() : dataPoint;
    }

    public TBDeviceFields getDeviceFields() {
        return deviceFields;
    }

    /**
     * Get device ID
     *
     * @return String
     */
    @Override
    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public String getDeviceKey() {
        return deviceKey;
    }

    @Override
    public String getDeviceName() {
        return deviceName;
    }

    /**
     * Get device number
     *
     * @return String
     */
    public String getDeviceNo() {
        return deviceNo;
    }

    /**
     * Get device type
     *
     * @return int
     */
    @Override
    public int getDeviceType() {
        return deviceType;
    }

    @Override
    public String getDeviceUid() {
        // Returns the gateway UID; there is no separate device UID field.
        return getGatewayUid();
    }

    @Override
    public String getDeviceUuid() {
        return deviceUuid;
    }

    public List<DeviceVersionEntity> getDeviceVersions() {
        return deviceVersions;
    }

    @Override
    public String getExtAddr() {
        return extAddr;
    }

    /**
     * Get gateway
     *
     * @return TBGateway
     */
    public TBGateway getGateway() {
        return gateway;
    }

    public String getGatewayUid() {
        return gatewayUid;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getLineType() {
        return lineType;
    }

    public List<ServiceMarketOpen> getMarketOpens() {
        return marketOpens;
    }

    public String getMeshId() {
        return meshId;
    }

    public String getModel() {
        return model;
    }

    /**
     * Get switch status
     *
     * @return True on, False off
     */
    public Boolean getOnoff() {
        // Maps a null onoff to false, so the returned Boolean is never null.
        if (null != onoff && onoff) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Get device data point cache
     */
    public Map<String, TBAttributeRec> getPointDataMap() {
        // Returns the live map, not a copy; writes through it change the cache that notifications
        // read from.
        return pointDataMap;
    }

    /**
     * Get product id
     *
     * @return String
     */
    @Override
    public String getProductId() {
        return productId;
    }

    public String getProductModel() {
        return productModel;
    }

    public Map<String, TBAttributeRec> getQuickSwichConfigDataMap() {
        return quickSwichConfigDataMap;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getSN() {
        return SN;
    }

    public Integer getSupportGroup() {
        return supportGroup;
    }

    @Override
    public int getUnicastAddr() {
        try {
            // Parses the stored text as hexadecimal; for example, "1A" gives 26 and "ff" gives
            // 255. Null or empty text gives -1, as does text that is not hex or that exceeds the
            // int range, such as "FFFFFFFF".
            return !TextUtils.isEmpty(unicastAddr) ? Integer.parseInt(unicastAddr, 16) : -1;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return -1;
        } catch (Throwable t) {
            return -1;
        }
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public boolean isMeshOnline() {
        return isMeshOnline;
    }

    @Override
    public boolean isOnline() {
        // deviceFields takes precedence when present, so an online field of 1 is ignored if
        // deviceFields reports 0.
        if (null != deviceFields) {
            return deviceFields.getOnline() != 0;
        } else {
            return online != 0;
        }
    }

    public boolean isSupportGroup() {
        // Only an explicit 0 counts as supporting groups; null or any nonzero value returns false.
        return supportGroup != null && supportGroup == 0;
    }

    /**
     * Report data point changes
     * 接收到的数据点的结合
     *
     * @param attributeList
     * @see TBAttributeRec
     */
    @Override
    public void notifyDataPointUpdate(List<TBAttribute> attributeList) {
        // Collects only the records matched in this call. This map, not the full cache, is what
        // pointDataMap merges and what observers receive.
        HashMap<String, TBAttributeRec> attributeMap = new HashMap<>(0);
        for (TBAttribute attribute : attributeList) {
            // The branch is chosen per attribute, but pointDataMap changes only after the loop, so
            // every attribute in one call takes the same branch. Once a call matches anything
            // through quickSwichConfigDataMap, those entries land in pointDataMap, and later calls
            // use this first branch.
            if (null != pointDataMap && !pointDataMap.isEmpty()) {
                for (Map.Entry<String, TBAttributeRec> entry : pointDataMap
                        .entrySet()) {
                    //Take out the list of data point indexes obtained above and compare them with the indexes obtained by the data channel.
                    if (attribute.getI().intValue() == entry.getValue().getPointIndex()) {
                        TBAttributeRec rec = new TBAttributeRec();
                        rec.setPointIndex(attribute.getI());
                        rec.setType(attribute.getT());
                        // Values are stored as text; the TBAttributeRec getters convert them back
                        // according to the type.
                        rec.setValue(String.valueOf(attribute.getV()));
                        attributeMap.put(entry.getKey(), rec);
                    }
                }
            } else {
                if (null != quickSwichConfigDataMap && !quickSwichConfigDataMap.isEmpty()) {
                    for (Map.Entry<String, TBAttributeRec> entry :
                            quickSwichConfigDataMap.entrySet()) {
                        //Take out the list of data point indexes obtained above and compare them with the indexes obtained by the data channel.
                        if (attribute.getI().intValue() == entry.getValue().getPointIndex()) {
                            TBAttributeRec rec = new TBAttributeRec();
                            rec.setPointIndex(attribute.getI());
                            rec.setType(attribute.getT());
                            rec.setValue(String.valueOf(attribute.getV()));
                            attributeMap.put(entry.getKey(), rec);
                        }
                    }
                    if (null != quickSwichConfigDataMap && !quickSwichConfigDataMap.isEmpty()) {
                        // Runs inside the per-attribute loop, so the quick switch map is refreshed
                        // with everything matched so far on each pass; entries are replaced by key
                        // and never removed.
                        quickSwichConfigDataMap.putAll(attributeMap);
                    }
                }
            }
        }
        // The merge replaces whole records per key; cached names that this update did not touch
        // keep their previous record.
        pointDataMap.putAll(attributeMap);
        // Iterates a snapshot, so observers that register or leave during notification affect only
        // the next update.
        for (TBObserver mTBObserver : copyTBObservers()) {
            mTBObserver.setTBAttribute(attributeMap);
            mTBObserver.notifyObservers();
        }
        // java.util.Observable ignores notifyObservers unless setChanged was called first;
        // notifyObservers then clears the flag again.
        setChanged();
        notifyObservers(attributeMap);
    }

    @Override
    public void notifyObservers() {
        // Overrides the no-argument form so that it marks the object changed and sends the whole
        // cache instead of null, unlike the update methods, which send only attributeMap.
        setChanged();
        notifyObservers(pointDataMap);
    }

    public void setAbstractId(String abstractId) {
        this.abstractId = abstractId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setCurrentGroup(Boolean currentGroup) {
        this.currentGroup = currentGroup;
    }

    public void setDeviceFields(TBDeviceFields deviceFields) {
        this.deviceFields = deviceFields;
    }

    /**
     * Set device ID
     *
     * @param deviceId Device ID
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    /**
     * Set device name
     *
     * @param deviceName Device name
     */
    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    /**
     * Set device number
     *
     * @param deviceNo Device number
     */
    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    /**
     * Set device type
     *
     * @param deviceType Type
     */
    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }

    public void setDeviceVersions(List<DeviceVersionEntity> deviceVersions) {
        this.deviceVersions = deviceVersions;
    }

    public void setExtAddr(String extAddr) {
        this.extAddr = extAddr;
    }

    public void setGateway(TBGateway gateway) {
        this.gateway = gateway;
    }

    public void setGatewayUid(String gatewayUid) {
        this.gatewayUid = gatewayUid;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setLineType(int lineType) {
        this.lineType = lineType;
    }

    public void setMarketOpens(List<ServiceMarketOpen> marketOpens) {
        this.marketOpens = marketOpens;
    }

    public void setMeshId(String meshId) {
        this.meshId = meshId;
    }

    public void setMeshOnline(boolean meshOnline) {
        isMeshOnline = meshOnline;
    }

    public void setModel(String model) {
        this.model = model;
    }

    @Override
    public void setOnline(boolean online) {
        this.online = online ? 1 : 0;
        // Delegates to setOnline(int) so the deviceFields copy stays in step; the assignment above
        // is repeated there.
        setOnline(online ? 1 : 0);
    }

    /**
     * Set switch status
     *
     * @param onoff true on, false off
     */
    public void setOnoff(Boolean onoff) {
        this.onoff = onoff;
    }

    /**
     * Set device data point cache
     */
    public void setPointDataMap(Map<String, TBAttributeRec> pointDataMap) {
        // The replacement must not be null, because both notifyDataPointUpdate overloads call
        // putAll on it.
        this.pointDataMap = pointDataMap;
    }

    /**
     * Set product id
     *
     * @param productId Product ID
     */
    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductModel(String productModel) {
        this.productModel = productModel;
    }

    public void setQuickSwichConfigDataMap(Map<String, TBAttributeRec> quickSwichConfigDataMap) {
        this.quickSwichConfigDataMap = quickSwichConfigDataMap;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setSN(String SN) {
        this.SN = SN;
    }

    public void setSupportGroup(Integer supportGroup) {
        this.supportGroup = supportGroup;
    }

    public void setUnicastAddr(String unicastAddr) {
        this.unicastAddr = unicastAddr;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Data point reporting from a map of attributes
     *
     * @param pointDataList
     * @see TBAttribute
     */
    @Override
    public void notifyDataPointUpdate(Map<String, TBAttribute> pointDataList) {
        // Unlike the list overload, this one does no index matching. Every entry is taken under
        // the caller's key, so new point names are added to the cache as they arrive. Example:
        // {"temp": index 3, value 21} stores a "temp" record with pointIndex 3 and value "21".
        HashMap<String, TBAttributeRec> attributeMap = new HashMap<>(0);
        for (Map.Entry<String, TBAttribute> entry : pointDataList.entrySet()) {
            TBAttributeRec rec = new TBAttributeRec();
            rec.setPointIndex(entry.getValue().getI());
            rec.setType(entry.getValue().getT());
            rec.setValue(String.valueOf(entry.getValue().getV()));
            attributeMap.put(entry.getKey(), rec);
        }
        pointDataMap.putAll(attributeMap);

        for (TBObserver mTBObserver : copyTBObservers()) {
            mTBObserver.setTBAttribute(attributeMap);
            mTBObserver.notifyObservers();
        }
        setChanged();
        notifyObservers(attributeMap);
    }

    public void setOnline(int online) {
        this.online = online;
        // Keeps deviceFields in step because isOnline reads it first; otherwise a device with
        // deviceFields attached would go on reporting its old state.
        if (null != deviceFields) {
            deviceFields.setOnline(online);
        }
    }
}
