/*
 * Holds a linkage input record: target device and address, a sort position, a comparison type, an
 * input index, type and value, index info text, and bookkeeping ids and timestamps. Its fourteen
 * fields are written to a Parcel in a fixed order and read back in that order by the Parcel
 * constructor. CREATOR is the entry Android uses to rebuild instances, and LinkageEntity stores
 * lists of these under linkageInputs.
 */
package com.velrivik.tsmart.cloud.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class LinkageConditionEntity implements Parcelable {
    private String id;
    private String linkageId;
    private String uid;
    private String deviceId;
    private String extAddr;
    private int sort;
    /**
     * Unlike LinkageActionEntity.delay, no int field here has an initializer, so a new instance
     * reports 0 for sort, compareType, inputIndex, inputType and delFlag until each is set.
     */
    private int compareType;
    private int inputIndex;
    private String inputValue;
    private String indexInfo;
    private int inputType;
    private String createTime;
    private String updateTime;
    private int delFlag;

    public int getCompareType() {
        return compareType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getExtAddr() {
        return extAddr;
    }

    public String getId() {
        return id;
    }

    public String getIndexInfo() {
        return indexInfo;
    }

    public int getInputIndex() {
        return inputIndex;
    }

    public int getInputType() {
        return inputType;
    }

    public String getInputValue() {
        return inputValue;
    }

    public String getLinkageId() {
        return linkageId;
    }

    public int getSort() {
        return sort;
    }

    public String getUid() {
        return uid;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setCompareType(int compareType) {
        this.compareType = compareType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setExtAddr(String extAddr) {
        this.extAddr = extAddr;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIndexInfo(String indexInfo) {
        this.indexInfo = indexInfo;
    }

    public void setInputIndex(int inputIndex) {
        this.inputIndex = inputIndex;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    public void setInputValue(String inputValue) {
        this.inputValue = inputValue;
    }

    public void setLinkageId(String linkageId) {
        this.linkageId = linkageId;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Reads in writeToParcel's order: five strings, three ints, two strings, one int, two strings,
     * one int. Any change to one side must be mirrored on the other, or every later field is read
     * from the wrong slot.
     */
    public LinkageConditionEntity(Parcel in) {
        id = in.readString();
        linkageId = in.readString();
        uid = in.readString();
        deviceId = in.readString();
        extAddr = in.readString();
        sort = in.readInt();
        compareType = in.readInt();
        inputIndex = in.readInt();
        inputValue = in.readString();
        indexInfo = in.readString();
        inputType = in.readInt();
        createTime = in.readString();
        updateTime = in.readString();
        delFlag = in.readInt();
    }

    /**
     * LinkageEntity passes this to createTypedArrayList to rebuild each element of its input list,
     * so the constructor it calls must match this class's writeToParcel format.
     */
    public static final Creator<LinkageConditionEntity> CREATOR = new Creator<LinkageConditionEntity>() {
        @Override
        public LinkageConditionEntity createFromParcel(Parcel in) {
            return new LinkageConditionEntity(in);
        }

        @Override
        public LinkageConditionEntity[] newArray(int size) {
            return new LinkageConditionEntity[size];
        }
    };

    /**
     * All references start null and all ints 0.
     */
    public LinkageConditionEntity() {
    }

    /**
     * Returns 0 because no file descriptors are written, only strings and ints.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(linkageId);
        dest.writeString(uid);
        dest.writeString(deviceId);
        dest.writeString(extAddr);
        dest.writeInt(sort);
        dest.writeInt(compareType);
        dest.writeInt(inputIndex);
        dest.writeString(inputValue);
        dest.writeString(indexInfo);
        dest.writeInt(inputType);
        dest.writeString(createTime);
        dest.writeString(updateTime);
        dest.writeInt(delFlag);
    }
}
