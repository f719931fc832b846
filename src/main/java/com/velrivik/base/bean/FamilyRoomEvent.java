/*
 * Wraps one FamilyRoomEntity so that it can be passed as a Parcelable. The Parcel constructor,
 * reached through CREATOR, reads back exactly the single value that writeToParcel writes. The
 * wrapped entity is optional: a null one round-trips as null.
 */
package com.velrivik.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrivik.tsmart.cloud.entity.FamilyRoomEntity;

public class FamilyRoomEvent implements Parcelable {

    public static final Creator<FamilyRoomEvent> CREATOR = new Creator<FamilyRoomEvent>() {
        @Override
        public FamilyRoomEvent createFromParcel(Parcel source) {
            return new FamilyRoomEvent(source);
        }

        @Override
        public FamilyRoomEvent[] newArray(int size) {
            return new FamilyRoomEvent[size];
        }
    };
    /**
     * Must be a Parcelable type for writeParcelable to accept it.
     */
    private FamilyRoomEntity familyRoomEntity;

    public FamilyRoomEvent() {

    }

    public FamilyRoomEntity getFamilyRoomEntity() {
        return familyRoomEntity;
    }

    public void setFamilyRoomEntity(FamilyRoomEntity familyRoomEntity) {
        this.familyRoomEntity = familyRoomEntity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.familyRoomEntity, flags);
    }

    public FamilyRoomEvent(Parcel in) {
        // Uses FamilyRoomEntity's class loader so the nested object can be instantiated when
        // unparcelling.
        this.familyRoomEntity = in.readParcelable(FamilyRoomEntity.class.getClassLoader());
    }
}
