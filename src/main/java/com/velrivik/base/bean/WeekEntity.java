/*
 * Parcelable entry for a selectable weekday, holding an index, a display string and a selected
 * flag. It can be built from values or from a Parcel, and the field order is index, week, then
 * select.
 */
package com.velrivik.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WeekEntity implements Parcelable {
    public static final Creator<WeekEntity> CREATOR = new Creator<WeekEntity>() {
        @Override
        public WeekEntity createFromParcel(Parcel source) {
            return new WeekEntity(source);
        }

        @Override
        public WeekEntity[] newArray(int size) {
            return new WeekEntity[size];
        }
    };
    private String week;
    private int index;
    /**
     * Defaults to false for the no-arg constructor. The other two constructors always assign it.
     */
    private boolean select = false;

    public WeekEntity(int index, String week, boolean select) {
        this.index = index;
        this.week = week;
        this.select = select;
    }

    public int getIndex() {
        return index;
    }

    public String getWeek() {
        return week;
    }

    public boolean isSelect() {
        return select;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.index);
        dest.writeString(this.week);
        // Parcel has no boolean write here, so true is stored as byte 1 and false as byte 0.
        dest.writeByte(this.select ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves week null, index 0 and select false.
     */
    public WeekEntity() {
    }

    public WeekEntity(Parcel in) {
        this.index = in.readInt();
        this.week = in.readString();
        // Any nonzero byte reads back as true.
        this.select = in.readByte() != 0;
    }
}
