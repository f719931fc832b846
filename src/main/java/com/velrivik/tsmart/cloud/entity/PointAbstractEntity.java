/*
 * Holds one point reading with an id, an index, a name, a type and an untyped value, and parcels
 * it. The nullable boxed Integers and the Object value go through writeValue and readValue, which
 * tag each value's type so that null and the original boxed type survive the round trip. The
 * Parcel constructor reads the fields back in the write order.
 */
package com.velrivik.tsmart.cloud.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PointAbstractEntity implements Parcelable {
    private String id;
    /**
     * Boxed so that an absent index stays null, which a primitive int could not carry through
     * writeValue.
     */
    private Integer pointIndex;
    private String pointName;
    private Object dataValue;
    private Integer pointType;

    public PointAbstractEntity() {
    }

    public Object getDataValue() {
        return dataValue;
    }

    public String getId() {
        return id;
    }

    public Integer getPointIndex() {
        return pointIndex;
    }

    public String getPointName() {
        return pointName;
    }

    public Integer getPointType() {
        return pointType;
    }

    public void setDataValue(Object dataValue) {
        this.dataValue = dataValue;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPointIndex(Integer pointIndex) {
        this.pointIndex = pointIndex;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public void setPointType(Integer pointType) {
        this.pointType = pointType;
    }

    public static final Creator<PointAbstractEntity> CREATOR = new Creator<PointAbstractEntity>() {
        @Override
        public PointAbstractEntity createFromParcel(Parcel in) {
            return new PointAbstractEntity(in);
        }

        @Override
        public PointAbstractEntity[] newArray(int size) {
            return new PointAbstractEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeValue(this.pointIndex);
        dest.writeString(this.pointName);
        // dataValue may be null, a plain value such as a number or string, or a Parcelable;
        // writeValue tags its type.
        dest.writeValue(this.dataValue);
        dest.writeValue(this.pointType);
    }

    public PointAbstractEntity(Parcel in) {
        this.id = in.readString();
        // readValue returns Object, and this cast holds only because writeValue was given an
        // Integer or null at this position.
        this.pointIndex = (Integer) in.readValue(Integer.class.getClassLoader());
        this.pointName = in.readString();
        // This class loader resolves any Parcelable class name that writeValue tagged in the
        // stream. A Parcelable whose class it cannot load fails here.
        this.dataValue = in.readValue(PointAbstractEntity.class.getClassLoader());
        this.pointType = (Integer) in.readValue(Integer.class.getClassLoader());
    }
}
