/*
 * Holds a linkage action record: the device or scene it targets, a command string, a delay, a sort
 * position, and bookkeeping ids and timestamps. It implements Parcelable: writeToParcel writes all
 * sixteen fields in a fixed sequence, and the Parcel constructor reads them back in that same
 * sequence. CREATOR is the hook Android calls to rebuild instances and arrays. LinkageEntity
 * carries lists of these and rebuilds them through this CREATOR.
 */
package com.velrivik.tsmart.cloud.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class LinkageActionEntity implements Parcelable {
    private String id;
    private String linkageId;
    private String uid;
    private String deviceId;
    private String extAddr;
    private String command;
    /**
     * Starts at -1 rather than Java's default 0 for objects built with the no-arg constructor. The
     * Parcel constructor replaces it with whatever was written, so -1 also survives a round trip
     * unchanged.
     */
    private int delay = -1;
    private int sort;
    private String createTime;
    private String updateTime;
    private String sceneId;
    private String sceneName;
    private int actionType;
    private int delFlag;
    private String deviceName;
    private String image;

    public int getActionType() {
        return actionType;
    }

    public String getCommand() {
        return command;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public int getDelay() {
        return delay;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getExtAddr() {
        return extAddr;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getLinkageId() {
        return linkageId;
    }

    public String getSceneId() {
        return sceneId;
    }

    public String getSceneName() {
        return sceneName;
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

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setExtAddr(String extAddr) {
        this.extAddr = extAddr;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLinkageId(String linkageId) {
        this.linkageId = linkageId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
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
     * Reads must mirror writeToParcel one for one. Strings and ints interleave, so reading an int
     * where a string was written shifts every later field and yields wrong values or an exception.
     * Adding a field means adding it at the same position in both methods.
     */
    public LinkageActionEntity(Parcel in) {
        id = in.readString();
        linkageId = in.readString();
        uid = in.readString();
        deviceId = in.readString();
        extAddr = in.readString();
        command = in.readString();
        delay = in.readInt();
        sort = in.readInt();
        createTime = in.readString();
        updateTime = in.readString();
        sceneId = in.readString();
        sceneName = in.readString();
        actionType = in.readInt();
        delFlag = in.readInt();
        deviceName = in.readString();
        image = in.readString();
    }

    /**
     * Android looks this static field up by name when unparcelling, so it must stay public static
     * final and keep the name CREATOR.
     */
    public static final Creator<LinkageActionEntity> CREATOR = new Creator<LinkageActionEntity>() {
        @Override
        public LinkageActionEntity createFromParcel(Parcel in) {
            return new LinkageActionEntity(in);
        }

        @Override
        public LinkageActionEntity[] newArray(int size) {
            return new LinkageActionEntity[size];
        }
    };

    /**
     * Leaves every reference null and every int 0, except delay, which keeps its -1 initializer.
     */
    public LinkageActionEntity() {
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors, which matches since only
     * strings and ints are written.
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
        dest.writeString(command);
        dest.writeInt(delay);
        dest.writeInt(sort);
        dest.writeString(createTime);
        dest.writeString(updateTime);
        dest.writeString(sceneId);
        dest.writeString(sceneName);
        dest.writeInt(actionType);
        dest.writeInt(delFlag);
        dest.writeString(deviceName);
        dest.writeString(image);
    }
}
