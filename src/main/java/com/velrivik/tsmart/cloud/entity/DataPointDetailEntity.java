/*
 * Holds one device's descriptive fields together with its data points and a list of enum entries,
 * and moves that whole structure across Android Parcels. writeToParcel emits the nine scalar
 * fields, then the point map as a count followed by key/value pairs, then the enum list. The
 * Parcel constructor reads them back in exactly that order, so a field added on one side must be
 * added at the same position on the other. Nested DataPointEntity values and DataPointEnumEntity
 * entries go through their own Parcelable code, so their layouts become part of this one.
 */
package com.velrivik.tsmart.cloud.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 数据点详情实体类
 */
public class DataPointDetailEntity implements Parcelable {

    private String id;

    private String extAddr;

    private String SN;

    private String gatewayUid;

    private int deviceType;

    private String deviceName;

    private String productId;

    private String model;

    private String companyId;

    /**
     * Keys are strings supplied by whoever fills the map; every entry survives a parcel round
     * trip, but the map rebuilt on read is a HashMap, so insertion order is not kept.
     */
    private Map<String, DataPointEntity> pointMap;

    private List<DataPointEnumEntity> dataPointEnums;

    public String getCompanyId() {
        return companyId;
    }

    public List<DataPointEnumEntity> getDataPointEnums() {
        return dataPointEnums;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getExtAddr() {
        return extAddr;
    }

    public String getGatewayUid() {
        return gatewayUid;
    }

    public String getId() {
        return id;
    }

    public String getModel() {
        return model;
    }

    public Map<String, DataPointEntity> getPointMap() {
        return pointMap;
    }

    public String getProductId() {
        return productId;
    }

    public String getSN() {
        return SN;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setDataPointEnums(List<DataPointEnumEntity> dataPointEnums) {
        this.dataPointEnums = dataPointEnums;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setExtAddr(String extAddr) {
        this.extAddr = extAddr;
    }

    public void setGatewayUid(String gatewayUid) {
        this.gatewayUid = gatewayUid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setPointMap(Map<String, DataPointEntity> pointMap) {
        this.pointMap = pointMap;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setSN(String SN) {
        this.SN = SN;
    }

    public DataPointDetailEntity() {
    }

    @Override
    public int describeContents() {
        // Zero means none of the written contents are file descriptors; the nested entities also
        // return 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(extAddr);
        dest.writeString(SN);
        dest.writeString(gatewayUid);
        dest.writeInt(deviceType);
        dest.writeString(deviceName);
        dest.writeString(productId);
        dest.writeString(model);
        dest.writeString(companyId);
        // The size goes first so the reader knows how many pairs to consume; a map of 3 points
        // becomes int 3, then key, point, key, point, key, point.
        dest.writeInt(pointMap.size());
        for (Map.Entry<String, DataPointEntity> entry : pointMap.entrySet()) {
            dest.writeString(entry.getKey());
            // writeParcelable stores the value's class name with its data, which is why the
            // reading side passes a class loader.
            dest.writeParcelable(entry.getValue(), flags);
        }
        // writeTypedList stores a length and each element without class names, so it must be read
        // with createTypedArrayList and DataPointEnumEntity.CREATOR, as the constructor does.
        dest.writeTypedList(dataPointEnums);
    }

    public DataPointDetailEntity(Parcel source) {
        this.id = source.readString();
        this.extAddr = source.readString();
        this.SN = source.readString();
        this.gatewayUid = source.readString();
        this.deviceType = source.readInt();
        this.deviceName = source.readString();
        this.productId = source.readString();
        this.model = source.readString();
        this.companyId = source.readString();
        final int mapSize = source.readInt();
        this.pointMap = new HashMap<>(mapSize);
        // The loop must run exactly mapSize times; reading fewer or more pairs would shift every
        // later read, starting with the enum list.
        for (int i = 0; i < mapSize; i++) {
            String key = source.readString();
            // The DataPointEntity class loader lets the Parcel resolve the class name written by
            // writeParcelable.
            DataPointEntity point = source.readParcelable(DataPointEntity.class.getClassLoader());
            pointMap.put(key, point);
        }
        this.dataPointEnums = source.createTypedArrayList(DataPointEnumEntity.CREATOR);
    }

    /**
     * Android looks up this static CREATOR to rebuild instances; it delegates to the Parcel
     * constructor above.
     */
    public static final Creator<DataPointDetailEntity> CREATOR = new Creator<DataPointDetailEntity>() {
        @Override
        public DataPointDetailEntity createFromParcel(Parcel source) {
            return new DataPointDetailEntity(source);
        }

        @Override
        public DataPointDetailEntity[] newArray(int size) {
            return new DataPointDetailEntity[size];
        }
    };
}
