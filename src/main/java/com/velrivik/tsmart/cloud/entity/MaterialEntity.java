/*
 * Holds an item's id, item name, index, name, artNo and two int counters, residualLifttime and
 * useTime, and parcels them field by field. The Parcel constructor reads the seven fields in the
 * order writeToParcel writes them, and CREATOR hands that constructor to Android.
 */
package com.velrivik.tsmart.cloud.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class MaterialEntity implements Parcelable {
    private String itemId;
    private String itemName;
    /**
     * itemIndex, residualLifttime and useTime are plain ints, so an unset value reads as 0 and
     * cannot be told apart from a real 0.
     */
    private int itemIndex;
    private String name;
    private String artNo;
    private int residualLifttime;
    private int useTime;

    public MaterialEntity() {
    }

    public String getArtNo() {
        return artNo;
    }

    public String getItemId() {
        return itemId;
    }

    public int getItemIndex() {
        return itemIndex;
    }

    public String getItemName() {
        return itemName;
    }

    public String getName() {
        return name;
    }

    public int getResidualLifttime() {
        return residualLifttime;
    }

    public int getUseTime() {
        return useTime;
    }

    public void setArtNo(String artNo) {
        this.artNo = artNo;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemIndex(int itemIndex) {
        this.itemIndex = itemIndex;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResidualLifttime(int residualLifttime) {
        this.residualLifttime = residualLifttime;
    }

    public void setUseTime(int useTime) {
        this.useTime = useTime;
    }

    /**
     * The order is string, string, int, string, string, int, int, matching writeToParcel. Because
     * strings and ints are read differently, a mismatch shifts every later read.
     */
    public MaterialEntity(Parcel in) {
        itemId = in.readString();
        itemName = in.readString();
        itemIndex = in.readInt();
        name = in.readString();
        artNo = in.readString();
        residualLifttime = in.readInt();
        useTime = in.readInt();
    }

    public static final Creator<MaterialEntity> CREATOR = new Creator<MaterialEntity>() {
        @Override
        public MaterialEntity createFromParcel(Parcel in) {
            return new MaterialEntity(in);
        }

        @Override
        public MaterialEntity[] newArray(int size) {
            return new MaterialEntity[size];
        }
    };

    /**
     * Returns 0 because only strings and ints are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemId);
        dest.writeString(itemName);
        dest.writeInt(itemIndex);
        dest.writeString(name);
        dest.writeString(artNo);
        dest.writeInt(residualLifttime);
        dest.writeInt(useTime);
    }
}
