/*
 * Parcelable period of a day with an id, a name, and start and end hours that stay -1 until
 * assigned. Equality and hashing use the same three fields, the id and both hours, so two periods
 * that differ only in name count as the same key in sets and maps.
 */
package com.velrivik.devicelist.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PeriodTemp implements Parcelable {

    /**
     * ID
     */
    public String periodId;
    /**
     * 区段名称
     */
    public String periodName = "";


    /**
     * 起始时间
     */
    public int startHour = -1;
    /**
     * 结束时间
     */
    public int endHour = -1;


    /**
     * 比较 ID 与起止时间，不对比区段名称
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof PeriodTemp)) return false;
        PeriodTemp t = (PeriodTemp) obj;
        // Null ids match only each other; a non-null id is compared with equals, so one null id
        // and one set id are unequal.
        return (this.periodId == null ? t.periodId == null : this.periodId.equals(t.periodId))
                && this.startHour == t.startHour
                && this.endHour == t.endHour;
    }

    @Override
    public int hashCode() {
        // Example: id "a" (hash 97), start 8 and end 17 give 31*97+8 = 3015, then 31*3015+17 =
        // 93482.
        int result = periodId == null ? 0 : periodId.hashCode();
        result = 31 * result + startHour;
        result = 31 * result + endHour;
        return result;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.periodId);
        dest.writeString(this.periodName);
        dest.writeInt(this.startHour);
        dest.writeInt(this.endHour);
    }

    public PeriodTemp() {
    }

    /**
     * Reads id, name, start and end in the exact order writeToParcel wrote them.
     */
    public PeriodTemp(Parcel in) {
        this.periodId = in.readString();
        this.periodName = in.readString();
        this.startHour = in.readInt();
        this.endHour = in.readInt();
    }

    public static final Parcelable.Creator<PeriodTemp> CREATOR = new Parcelable.Creator<PeriodTemp>() {
        @Override
        public PeriodTemp createFromParcel(Parcel source) {
            return new PeriodTemp(source);
        }

        @Override
        public PeriodTemp[] newArray(int size) {
            return new PeriodTemp[size];
        }
    };
}
