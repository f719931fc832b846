/*
 * Represents one enum value of a data point: a display name paired with the value string it stands
 * for, tied to a point index and product, with sort and delete fields. It is parcelled field by
 * field in a fixed order and read back by the Parcel constructor in the same order.
 * DataPointEntity and DataPointDetailEntity write lists of it with writeTypedList and read them
 * through CREATOR. toString returns only entryName, so anything that renders the object through
 * toString, such as a default list adapter, shows just the name.
 */
package com.velrivik.tsmart.cloud.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 单个数据点枚举值
 */
public class DataPointEnumEntity implements Parcelable {
    /**
     * 数据点index
     */
    private int pointIdx;
    /**
     * 产品ID
     */
    private String productId;
    /**
     * 枚举名称
     */
    private String entryName;
    /**
     * 对应数值
     */
    private String entryValue;
    /**
     * 创建时间
     */
    private String createTime;
    /**
     * 修改时间
     */
    private String updateTime;
    /**
     * 删除标识
     */
    private int delFlag;
    /**
     * 排序
     */
    private int sort;

    public String getCreateTime() {
        return createTime;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public String getEntryName() {
        return entryName;
    }

    public String getEntryValue() {
        return entryValue;
    }

    public int getPointIdx() {
        return pointIdx;
    }

    public String getProductId() {
        return productId;
    }

    public int getSort() {
        return sort;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public void setEntryName(String entryName) {
        this.entryName = entryName;
    }

    public void setEntryValue(String entryValue) {
        this.entryValue = entryValue;
    }

    public void setPointIdx(int pointIdx) {
        this.pointIdx = pointIdx;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public DataPointEnumEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // No class name or length prefix is written for this object, which is why readers must
        // call this class's CREATOR directly rather than a generic readParcelable.
        dest.writeInt(pointIdx);
        dest.writeString(productId);
        dest.writeString(entryName);
        dest.writeString(entryValue);
        dest.writeString(createTime);
        dest.writeString(updateTime);
        dest.writeInt(delFlag);
        dest.writeInt(sort);
    }

    @Override
    public String toString() {
        // If entryName was never set this returns null, and string concatenation with it yields
        // the text "null".
        return entryName;
    }

    /**
     * Two ints bracket six strings; keeping pointIdx first and sort last is what lets this read
     * match writeToParcel.
     */
    public DataPointEnumEntity(Parcel source) {
        this.pointIdx = source.readInt();
        this.productId = source.readString();
        this.entryName = source.readString();
        this.entryValue = source.readString();
        this.createTime = source.readString();
        this.updateTime = source.readString();
        this.delFlag = source.readInt();
        this.sort = source.readInt();
    }

    /**
     * Passed to createTypedArrayList by DataPointEntity and DataPointDetailEntity to rebuild their
     * enum lists.
     */
    public static final Creator<DataPointEnumEntity> CREATOR = new Creator<DataPointEnumEntity>() {
        @Override
        public DataPointEnumEntity createFromParcel(Parcel source) {
            return new DataPointEnumEntity(source);
        }

        @Override
        public DataPointEnumEntity[] newArray(int size) {
            return new DataPointEnumEntity[size];
        }
    };
}
