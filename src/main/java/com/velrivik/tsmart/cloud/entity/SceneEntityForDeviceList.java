/*
 * Carries a reduced scene record (id, family, name, picture, link flag, and the creating and
 * updating users) as a Parcelable. It has no timestamps, actions or UI flags. Its parcel layout
 * also differs from SceneEntity: pic comes before sceneName and isLink comes last, so the two
 * classes' parcels cannot be read as each other.
 */
package com.velrivik.tsmart.cloud.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SceneEntityForDeviceList implements Parcelable {

    private String id;
    private String familyId;
    /**
     * 场景名称
     */
    private String sceneName;
    private String pic;
    /**
     * Without an initializer this is 0 until set, the same value SceneEntity assigns explicitly.
     */
    private int isLink;
    private String createUser;
    private String updateUser;

    @Override
    public int describeContents() {
        return 0;
    }

    public SceneEntityForDeviceList() {
    }

    public String getCreateUser() {
        return createUser;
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

    public String getPic() {
        return pic;
    }

    public String getSceneName() {
        return sceneName;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsLink(int isLink) {
        this.isLink = isLink;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.familyId);
        dest.writeString(this.pic);
        dest.writeString(this.sceneName);
        dest.writeString(this.createUser);
        dest.writeString(this.updateUser);
        dest.writeInt(this.isLink);
    }

    /**
     * Mirrors writeToParcel; reading pic before sceneName is what keeps the picture and the name
     * from trading places.
     */
    public SceneEntityForDeviceList(Parcel in) {
        this.id = in.readString();
        this.familyId = in.readString();
        this.pic = in.readString();
        this.sceneName = in.readString();
        this.createUser = in.readString();
        this.updateUser = in.readString();
        this.isLink = in.readInt();
    }

    public static final Creator<SceneEntityForDeviceList> CREATOR = new Creator<SceneEntityForDeviceList>() {
        @Override
        public SceneEntityForDeviceList createFromParcel(Parcel source) {
            return new SceneEntityForDeviceList(source);
        }

        @Override
        public SceneEntityForDeviceList[] newArray(int size) {
            return new SceneEntityForDeviceList[size];
        }
    };
}
