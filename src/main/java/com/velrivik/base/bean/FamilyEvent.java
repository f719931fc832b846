/*
 * Wraps one FamilyEntity so that it can be passed as a Parcelable, for example inside an Intent or
 * a Bundle. writeToParcel writes the entity with writeParcelable, and the Parcel constructor reads
 * it back through CREATOR. A null entity round-trips as null.
 */
package com.velrivik.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrivik.tsmart.cloud.entity.FamilyEntity;

public class FamilyEvent implements Parcelable {

    public static final Creator<FamilyEvent> CREATOR = new Creator<FamilyEvent>() {
        @Override
        public FamilyEvent createFromParcel(Parcel source) {
            return new FamilyEvent(source);
        }

        @Override
        public FamilyEvent[] newArray(int size) {
            return new FamilyEvent[size];
        }
    };
    /**
     * FamilyEntity must itself be Parcelable for writeParcelable to accept it.
     */
    private FamilyEntity familyEntity;

    public FamilyEvent() {
    }

    public FamilyEntity getFamilyEntity() {
        return familyEntity;
    }

    public void setFamilyEntity(FamilyEntity familyEntity) {
        this.familyEntity = familyEntity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.familyEntity, flags);
    }

    public FamilyEvent(Parcel in) {
        // Uses FamilyEntity's class loader so the nested object can be rebuilt from its stored
        // class name.
        this.familyEntity = in.readParcelable(FamilyEntity.class.getClassLoader());
    }
}
