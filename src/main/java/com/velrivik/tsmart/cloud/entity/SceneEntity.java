/*
 * Describes a scene: its owning family, name, picture, link flag, audit fields, mesh identifiers,
 * the list of SceneActionEntity actions it runs, and two UI flags for execution display and
 * selection. The whole object, actions included, travels as a Parcelable. writeToParcel writes the
 * scalar fields, then the action list through a typed list, then the two flags as bytes; the
 * Parcel constructor reads back in exactly that sequence. The nested actions use
 * SceneActionEntity's own layout, so changing that class changes the bytes in the middle of this
 * parcel.
 */
package com.velrivik.tsmart.cloud.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SceneEntity implements Parcelable {

    private String id;
    private String familyId;
    /**
     * 场景名称
     */
    private String sceneName;
    /**
     * These initial values apply only to objects made with the no-argument constructor. The Parcel
     * constructor overwrites them, so a scene whose pic was set to null comes back with null, not
     * "1".
     */
    private String pic = "1";
    private int isLink = 0;
    private String createUser;
    private String updateUser;
    private String createTime;
    private String updateTime;
    /**
     * A String here, unlike the int delFlag in SceneActionEntity, so it is parceled with
     * writeString.
     */
    private String delFlag;
    private String meshId;
    private String meshSceneId;

    /**
     * May be null. The getter and setter pass the list reference itself, so changes made through
     * either side affect the same list.
     */
    private List<SceneActionEntity> sceneActions;
    //是否显示执行中，默认为false
    private boolean hasExecute = false;
    /**
     * Parceled along with the data, so a selected scene stays selected after being passed through
     * a Parcel.
     */
    private boolean isSelected = false;

    public SceneEntity() {
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public String getFamilyId() {
        return familyId;
    }

    public String getId() {
        return id;
    }

    public int getIsLink() {
        return isLink;
    }

    public String getMeshId() {
        return meshId;
    }

    public String getMeshSceneId() {
        return meshSceneId;
    }

    public String getPic() {
        return pic;
    }

    public List<SceneActionEntity> getSceneActions() {
        return sceneActions;
    }

    public String getSceneName() {
        return sceneName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public boolean isHasExecute() {
        return hasExecute;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public void setHasExecute(boolean hasExecute) {
        this.hasExecute = hasExecute;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsLink(int isLink) {
        this.isLink = isLink;
    }

    public void setMeshId(String meshId) {
        this.meshId = meshId;
    }

    public void setMeshSceneId(String meshSceneId) {
        this.meshSceneId = meshSceneId;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    /**
     * Stores the caller's list, not a copy.
     */
    public void setSceneActions(List<SceneActionEntity> sceneActions) {
        this.sceneActions = sceneActions;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.familyId);
        dest.writeString(this.sceneName);
        dest.writeString(this.pic);
        dest.writeInt(this.isLink);
        dest.writeString(this.createUser);
        dest.writeString(this.updateUser);
        dest.writeString(this.createTime);
        dest.writeString(this.updateTime);
        dest.writeString(this.delFlag);
        dest.writeString(this.meshId);
        dest.writeString(this.meshSceneId);
        // writeTypedList writes the size and then each element through its own writeToParcel. A
        // null list is written as a size of -1, which createTypedArrayList turns back into null.
        dest.writeTypedList(this.sceneActions);
        // Booleans travel as one byte, 1 or 0; the reads below treat any non-zero byte as true.
        dest.writeByte(this.hasExecute ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    public SceneEntity(Parcel in) {
        this.id = in.readString();
        this.familyId = in.readString();
        this.sceneName = in.readString();
        this.pic = in.readString();
        this.isLink = in.readInt();
        this.createUser = in.readString();
        this.updateUser = in.readString();
        this.createTime = in.readString();
        this.updateTime = in.readString();
        this.delFlag = in.readString();
        this.meshId = in.readString();
        this.meshSceneId = in.readString();
        // Calls SceneActionEntity.CREATOR once per element to rebuild each action.
        this.sceneActions = in.createTypedArrayList(SceneActionEntity.CREATOR);
        this.hasExecute = in.readByte() != 0;
        this.isSelected = in.readByte() != 0;
    }

    public static final Creator<SceneEntity> CREATOR = new Creator<SceneEntity>() {
        @Override
        public SceneEntity createFromParcel(Parcel source) {
            return new SceneEntity(source);
        }

        @Override
        public SceneEntity[] newArray(int size) {
            return new SceneEntity[size];
        }
    };
}
