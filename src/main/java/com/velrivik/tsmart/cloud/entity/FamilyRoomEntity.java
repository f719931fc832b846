package com.velrivik.tsmart.cloud.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A room of a family as /family/roomList returns it; carried in FamilyRoomEvent.
 */
public class FamilyRoomEntity implements Parcelable {

    public FamilyRoomEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<FamilyRoomEntity> CREATOR = new Creator<FamilyRoomEntity>() {
        @Override
        public FamilyRoomEntity createFromParcel(Parcel source) {
            return new FamilyRoomEntity();
        }

        @Override
        public FamilyRoomEntity[] newArray(int size) {
            return new FamilyRoomEntity[size];
        }
    };
}
