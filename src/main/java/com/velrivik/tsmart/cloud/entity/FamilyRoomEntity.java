/*
 * Carries a room's fields, readable through getters and passed between components as a Parcelable.
 * writeToParcel writes the four strings, and the Parcel constructor, which CREATOR calls when the
 * object is rebuilt, reads them back in the same order.
 */
package com.velrivik.tsmart.cloud.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A room of a family as /family/roomList returns it (the fields addRoom and the room setting send);
 * carried in FamilyRoomEvent.
 */
public class FamilyRoomEntity implements Parcelable {
    private String id;
    private String familyId;
    private String roomName;
    private String image;

    public FamilyRoomEntity() {
    }

    /**
     * Must read id, familyId, roomName and image in exactly writeToParcel's order; swapping two
     * lines would put one field's value into another.
     */
    public FamilyRoomEntity(Parcel in) {
        this.id = in.readString();
        this.familyId = in.readString();
        this.roomName = in.readString();
        this.image = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getFamilyId() {
        return familyId;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getImage() {
        return image;
    }

    @Override
    public int describeContents() {
        // 0: no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(familyId);
        dest.writeString(roomName);
        dest.writeString(image);
    }

    public static final Creator<FamilyRoomEntity> CREATOR = new Creator<FamilyRoomEntity>() {
        @Override
        public FamilyRoomEntity createFromParcel(Parcel source) {
            return new FamilyRoomEntity(source);
        }

        @Override
        public FamilyRoomEntity[] newArray(int size) {
            return new FamilyRoomEntity[size];
        }
    };
}
