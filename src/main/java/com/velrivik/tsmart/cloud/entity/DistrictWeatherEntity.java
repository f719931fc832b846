/*
 * Represents a district record with its own id, a parent id, an optional numeric type and two name
 * strings, cnName and enName, and round-trips through an Android Parcel. type is a boxed Integer
 * so it can be absent; it is written with writeValue, which tags the value with its kind, and read
 * back with readValue and a cast.
 */
package com.velrivik.tsmart.cloud.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 地区天气
 */
public class DistrictWeatherEntity implements Parcelable {
    private String id;
    private String parentId;
    private Integer type;
    private String cnName;
    private String enName;

    public String getCnName() {
        return cnName;
    }

    public String getEnName() {
        return enName;
    }

    public String getId() {
        return id;
    }

    public String getParentId() {
        return parentId;
    }

    public Integer getType() {
        return type;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public DistrictWeatherEntity() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.parentId);
        // writeValue records a null tag when type is unset, so a missing type comes back as null
        // rather than the 0 that writeInt would force.
        dest.writeValue(this.type);
        dest.writeString(this.cnName);
        dest.writeString(this.enName);
    }

    public DistrictWeatherEntity(Parcel in) {
        this.id = in.readString();
        this.parentId = in.readString();
        // The cast holds because the matching write stored an Integer or null at this position; if
        // the write order changed, this line would throw ClassCastException or pick up a wrong
        // value.
        this.type = (Integer) in.readValue(Integer.class.getClassLoader());
        this.cnName = in.readString();
        this.enName = in.readString();
    }

    public static final Creator<DistrictWeatherEntity> CREATOR = new Creator<DistrictWeatherEntity>() {
        @Override
        public DistrictWeatherEntity createFromParcel(Parcel source) {
            return new DistrictWeatherEntity(source);
        }

        @Override
        public DistrictWeatherEntity[] newArray(int size) {
            return new DistrictWeatherEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
