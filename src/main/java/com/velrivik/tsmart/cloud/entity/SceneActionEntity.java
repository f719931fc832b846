/*
 * Holds one action of a scene (the target device, the command to send, an optional delay and its
 * position in the sort order) and carries it between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must visit all fifteen fields in the same order,
 * because Parcel data has no field names, only positions. SceneEntity rebuilds each action of its
 * list through CREATOR, so this layout is nested inside every parceled scene.
 */
package com.velrivik.tsmart.cloud.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SceneActionEntity implements Parcelable {

    private String id;
    private String sceneId;
    private String uid;
    private String deviceId;
    private String extAddr;
    private String command;
    /**
     * Boxed so that "no delay" can be null rather than 0; it is parceled with writeValue instead
     * of writeInt so that the null survives the round trip.
     */
    private Integer delay;
    /**
     * sort and delFlag are primitives, so they read as 0 until set and cannot express a missing
     * value.
     */
    private int sort;
    private String createTime;
    private String updateTime;
    private int delFlag;
    private String deviceName;
    private String image;
    /**
     * Boxed like delay and parceled the same way, so a null lineType comes back as null.
     */
    private Integer lineType;
    /**
     * Written and read last in the parcel methods, after lineType.
     */
    private String unicastAddr;

    public String getUnicastAddr(){
        return unicastAddr;
    }

    public void setUnicastAddr(String unicastAddr){
        this.unicastAddr = unicastAddr;
    }

    public SceneActionEntity() {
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

    public Integer getDelay() {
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

    public Integer getLineType() {
        return lineType;
    }

    public String getSceneId() {
        return sceneId;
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

    public void setCommand(String command) {
        this.command = command;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public void setDelay(Integer delay) {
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

    public void setLineType(Integer lineType) {
        this.lineType = lineType;

    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.sceneId);
        dest.writeString(this.uid);
        dest.writeString(this.deviceId);
        dest.writeString(this.extAddr);
        dest.writeString(this.command);
        // writeValue puts a type tag before the data, so a null Integer is restored as null, not
        // as 0.
        dest.writeValue(this.delay);
        dest.writeInt(this.sort);
        dest.writeString(this.createTime);
        dest.writeString(this.updateTime);
        dest.writeInt(this.delFlag);
        dest.writeString(this.deviceName);
        dest.writeString(this.image);
        dest.writeValue(this.lineType);
        dest.writeString(this.unicastAddr);
    }

    /**
     * Rebuilds an action from bytes produced by writeToParcel. It is used by CREATOR, and so by
     * SceneEntity's typed-list reader for each element.
     */
    public SceneActionEntity(Parcel in) {
        this.id = in.readString();
        this.sceneId = in.readString();
        this.uid = in.readString();
        this.deviceId = in.readString();
        this.extAddr = in.readString();
        this.command = in.readString();
        // readValue returns Object. Integer is a platform class, so its loader is enough to
        // resolve it, and a written null comes back as null before the cast.
        this.delay = (Integer) in.readValue(Integer.class.getClassLoader());
        this.sort = in.readInt();
        this.createTime = in.readString();
        this.updateTime = in.readString();
        this.delFlag = in.readInt();
        this.deviceName = in.readString();
        this.image = in.readString();
        this.lineType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.unicastAddr = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR; newArray only allocates an array of nulls for
     * callers that fill it afterwards.
     */
    public static final Creator<SceneActionEntity> CREATOR = new Creator<SceneActionEntity>() {
        @Override
        public SceneActionEntity createFromParcel(Parcel source) {
            return new SceneActionEntity(source);
        }

        @Override
        public SceneActionEntity[] newArray(int size) {
            return new SceneActionEntity[size];
        }
    };
}
