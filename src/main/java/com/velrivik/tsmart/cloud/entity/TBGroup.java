/*
 * Carries one group, with its identifiers, name, an on/off state, mesh identifiers, a support
 * value and a map of abstract categories, and passes it between Android components as a
 * Parcelable. writeToParcel, the Parcel constructor and readFromParcel share one field order: id,
 * groupName, onoff, abstractId, the map size and its key/value pairs, meshId, meshGroupAddr,
 * supportGroup. A change to one must be made in all three, or later fields are read from the wrong
 * bytes. getMeshGroupAddr is the one accessor that computes a value, parsing the stored text as
 * hex.
 */
package com.velrivik.tsmart.cloud.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class TBGroup implements Parcelable {
    /**
     * id : id
     * groupName : 分组名
     */
    private String id;
    private String groupName;
    private String abstractId;
    /**
     * Starts as false, but setOnoff and both parcel readers accept null, so code that unboxes
     * getOnoff to a boolean must allow for null.
     */
    private Boolean onoff = false;
    /**
     * meshGroupAddr is kept as hex text and is only turned into a number by getMeshGroupAddr.
     */
    private String meshId, meshGroupAddr;
    private int supportGroup;
    private Map<String, PointAbstractEntity> abstractCategoriesMap;


    public Map<String, PointAbstractEntity> getAbstractCategoriesMap() {
        return abstractCategoriesMap;
    }

    public String getAbstractId() {
        return abstractId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getId() {
        return id;
    }

    /**
     * For example "1A" gives 26 and "ffff" gives 65535, while "0x1A", or a value past 7fffffff,
     * throws inside parseInt and yields -1. A leading minus is accepted, so "-1" also returns -1
     * and cannot be told apart from the failure result.
     */
    public int getMeshGroupAddr() {
        // 分组地址按十六进制解析，为空或格式错误时返回 -1
        try {
            int addr = -1;
            if (!TextUtils.isEmpty(meshGroupAddr)) {
                addr = Integer.parseInt(meshGroupAddr, 16);
            }
            return addr;
        } catch (NumberFormatException nfe) {
            // The stack trace is printed and the method falls through to return -1.
            nfe.printStackTrace();
        }
        return -1;
    }

    public String getMeshId() {
        return meshId;
    }

    public Boolean getOnoff() {
        return this.onoff;
    }

    public int getSupportGroup() {
        return supportGroup;
    }


    public void setAbstractCategoriesMap(Map<String, PointAbstractEntity> abstractCategoriesMap) {
        this.abstractCategoriesMap = abstractCategoriesMap;
    }

    public void setAbstractId(String abstractId) {
        this.abstractId = abstractId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMeshGroupAddr(String meshGroupAddr) {
        this.meshGroupAddr = meshGroupAddr;
    }

    public void setMeshId(String meshId) {
        this.meshId = meshId;
    }

    public void setOnoff(Boolean onoff) {
        this.onoff = onoff;
    }

    public void setSupportGroup(int supportGroup) {
        this.supportGroup = supportGroup;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.groupName);
        // writeValue writes a type tag before the value, so a null onoff survives the trip and
        // readValue restores it.
        dest.writeValue(this.onoff);
        dest.writeString(this.abstractId);
        // A null abstractCategoriesMap is written as an empty one. Its size goes first so the reader
        // knows how many key/value pairs follow.
        Map<String, PointAbstractEntity> categories = this.abstractCategoriesMap != null
                ? this.abstractCategoriesMap : new HashMap<String, PointAbstractEntity>();
        dest.writeInt(categories.size());
        for (Map.Entry<String, PointAbstractEntity> entry : categories.entrySet()) {
            dest.writeString(entry.getKey());
            // writeParcelable records the value's class name, which readParcelable resolves with
            // PointAbstractEntity's class loader on the reading side.
            dest.writeParcelable(entry.getValue(), flags);
        }
        dest.writeString(this.meshId);
        dest.writeString(this.meshGroupAddr);
        dest.writeInt(this.supportGroup);
    }

    /**
     * Refills an existing instance in the same order as the Parcel constructor. The map is always
     * replaced by a new HashMap, so a group written with a null map comes back with an empty one.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readString();
        this.groupName = source.readString();
        this.onoff = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.abstractId = source.readString();
        int abstractCategoriesMapSize = source.readInt();
        this.abstractCategoriesMap = new HashMap<String, PointAbstractEntity>(abstractCategoriesMapSize);
        for (int i = 0; i < abstractCategoriesMapSize; i++) {
            String key = source.readString();
            PointAbstractEntity value = source.readParcelable(PointAbstractEntity.class.getClassLoader());
            this.abstractCategoriesMap.put(key, value);
        }
        this.meshId = source.readString();
        this.meshGroupAddr = source.readString();
        this.supportGroup  = source.readInt();
    }

    public TBGroup() {
    }

    public TBGroup(Parcel in) {
        this.id = in.readString();
        this.groupName = in.readString();
        this.onoff = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.abstractId = in.readString();
        int abstractCategoriesMapSize = in.readInt();
        this.abstractCategoriesMap = new HashMap<String, PointAbstractEntity>(abstractCategoriesMapSize);
        for (int i = 0; i < abstractCategoriesMapSize; i++) {
            String key = in.readString();
            PointAbstractEntity value = in.readParcelable(PointAbstractEntity.class.getClassLoader());
            this.abstractCategoriesMap.put(key, value);
        }
        this.meshId = in.readString();
        this.meshGroupAddr = in.readString();
        this.supportGroup  = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field to rebuild TBGroup objects, singly or in arrays,
     * from a Parcel.
     */
    public static final Creator<TBGroup> CREATOR = new Creator<TBGroup>() {
        @Override
        public TBGroup createFromParcel(Parcel source) {
            return new TBGroup(source);
        }

        @Override
        public TBGroup[] newArray(int size) {
            return new TBGroup[size];
        }
    };
}
