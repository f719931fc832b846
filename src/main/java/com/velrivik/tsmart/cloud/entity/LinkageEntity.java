/*
 * Holds a linkage: its id, family id, name, picture, enable and condition type values, and audit
 * fields, plus a list of LinkageActionEntity actions and a list of LinkageConditionEntity inputs.
 * writeToParcel writes the scalar fields first and then both lists with writeTypedList, which has
 * each element write itself. The Parcel constructor reads the scalars in the same order and
 * rebuilds the lists through each element class's CREATOR. A parcel round trip therefore produces
 * new action and input objects rather than sharing the sender's.
 */
package com.velrivik.tsmart.cloud.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LinkageEntity implements Parcelable {
    private String id;
    private String familyId;
    private String linkName;
    /**
     * pic and enable start at "1" and 1 for objects from the no-arg constructor. The Parcel
     * constructor overwrites both, so a null pic written by the sender stays null on the receiving
     * side.
     */
    private String pic = "1";
    private int enable = 1;
    private int conditionType;
    private String createUser;
    private String updateUser;
    private String createTime;
    private String updateTime;
    /**
     * delFlag is a String here, while the action and condition classes keep it as an int, so here
     * it is parcelled with writeString and readString.
     */
    private String delFlag;
    /**
     * Both lists may be null. writeTypedList writes a marker for null and createTypedArrayList
     * returns null for it, so callers must check either getter's result before iterating.
     */
    private List<LinkageActionEntity> linkageActions;
    private List<LinkageConditionEntity> linkageInputs;

    public LinkageEntity(){

    }

    public int getConditionType() {
        return conditionType;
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

    public int getEnable() {
        return enable;
    }

    public String getFamilyId() {
        return familyId;
    }

    public String getId() {
        return id;
    }

    public String getLinkName() {
        return linkName;
    }

    public List<LinkageActionEntity> getLinkageActions() {
        return linkageActions;
    }

    public List<LinkageConditionEntity> getLinkageInputs() {
        return linkageInputs;
    }

    public String getPic() {
        return pic;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public void setConditionType(int conditionType) {
        this.conditionType = conditionType;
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

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public void setLinkageActions(List<LinkageActionEntity> linkageActions) {
        this.linkageActions = linkageActions;
    }

    public void setLinkageInputs(List<LinkageConditionEntity> linkageInputs) {
        this.linkageInputs = linkageInputs;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public LinkageEntity(Parcel in) {
        id = in.readString();
        familyId = in.readString();
        linkName = in.readString();
        pic = in.readString();
        enable = in.readInt();
        conditionType = in.readInt();
        createUser = in.readString();
        updateUser = in.readString();
        createTime = in.readString();
        updateTime = in.readString();
        delFlag = in.readString();
        // The actions list must be read before the inputs list because writeToParcel writes them
        // in that order. Each element is rebuilt by its own type's CREATOR.
        linkageActions = in.createTypedArrayList(LinkageActionEntity.CREATOR);
        linkageInputs = in.createTypedArrayList(LinkageConditionEntity.CREATOR);
    }

    public static final Creator<LinkageEntity> CREATOR = new Creator<LinkageEntity>() {
        @Override
        public LinkageEntity createFromParcel(Parcel in) {
            return new LinkageEntity(in);
        }

        @Override
        public LinkageEntity[] newArray(int size) {
            return new LinkageEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(familyId);
        dest.writeString(linkName);
        dest.writeString(pic);
        dest.writeInt(enable);
        dest.writeInt(conditionType);
        dest.writeString(createUser);
        dest.writeString(updateUser);
        dest.writeString(createTime);
        dest.writeString(updateTime);
        dest.writeString(delFlag);
        dest.writeTypedList(linkageActions);
        dest.writeTypedList(linkageInputs);
    }
}
