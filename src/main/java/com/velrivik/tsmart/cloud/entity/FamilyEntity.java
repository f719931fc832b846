/*
 * Holds one family record, with id, name, room count, flag, invite and sender ids, user type and
 * two coordinate strings, and carries it through an Android Parcel. An instance can start empty
 * and be filled by setters, be built in one step by the nine-argument constructor, or be rebuilt
 * from a Parcel. writeToParcel and the Parcel constructor agree on a fixed sequence of nine
 * values, six strings and three ints, with no names or tags between them.
 */
package com.velrivik.tsmart.cloud.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 家庭实体类
 */
public class FamilyEntity implements Parcelable {

    private String id;
    private String familyName;
    private int roomNum;
    private int flag;
    private String inviteId;
    private String sender;
    private int userType;
    /**
     * Coordinates are kept as strings, so no numeric parsing or range check happens in this class;
     * converting them to numbers has to happen outside it.
     */
    private String longitude;
    private String latotide;

    public String getFamilyName() {
        return familyName;
    }

    public int getFlag() {
        return flag;
    }

    public String getId() {
        return id;
    }

    public String getInviteId() {
        return inviteId;
    }

    public String getLatotide() {
        return latotide;
    }

    public String getLongitude() {
        return longitude;
    }

    public int getRoomNum() {
        return roomNum;
    }

    public String getSender() {
        return sender;
    }

    public int getUserType() {
        return userType;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInviteId(String inviteId) {
        this.inviteId = inviteId;
    }

    public void setLatotide(String latotide) {
        this.latotide = latotide;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setRoomNum(int roomNum) {
        this.roomNum = roomNum;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public FamilyEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here is the parcel format: id, familyName, roomNum, flag, inviteId, sender,
        // userType, longitude, latotide.
        dest.writeString(id);
        dest.writeString(familyName);
        dest.writeInt(roomNum);
        dest.writeInt(flag);
        dest.writeString(inviteId);
        dest.writeString(sender);
        dest.writeInt(userType);
        dest.writeString(longitude);
        dest.writeString(latotide);
    }

    /**
     * Parameters follow the same order as writeToParcel; several share the type String, so
     * swapping inviteId and sender, or the two coordinates, still compiles but swaps the data.
     */
    public FamilyEntity(String id, String familyName, int roomNum, int flag, String inviteId, String sender, int userType, String longitude, String latotide) {
        this.id = id;
        this.familyName = familyName;
        this.roomNum = roomNum;
        this.flag = flag;
        this.inviteId = inviteId;
        this.sender = sender;
        this.userType = userType;
        this.longitude = longitude;
        this.latotide = latotide;
    }

    public FamilyEntity(Parcel in) {
        this.id = in.readString();
        this.familyName = in.readString();
        this.roomNum = in.readInt();
        this.flag = in.readInt();
        this.inviteId = in.readString();
        this.sender = in.readString();
        this.userType = in.readInt();
        // longitude is read before latotide to mirror the writes; reversing either side would
        // silently swap the coordinates, since both are strings.
        this.longitude = in.readString();
        this.latotide = in.readString();
    }

    public static final Creator<FamilyEntity> CREATOR = new Creator<FamilyEntity>() {
        @Override
        public FamilyEntity createFromParcel(Parcel source) {
            return new FamilyEntity(source);
        }

        @Override
        public FamilyEntity[] newArray(int size) {
            return new FamilyEntity[size];
        }
    };
}
