/*
 * Describes one data point of a panel: an index, a name, an attribute, integer type codes, range
 * and step kept as strings, a unit and an optional list of PanelEnum entries. It parcels these in
 * a fixed order, with three ints interleaved among the strings and the enum list last. The Parcel
 * constructor reads that same order back. PanelAttributeStyleEntity nests one instance and reaches
 * it through writeParcelable and readParcelable.
 */
package com.velrivik.tsmart.cloud.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PanelPointEntity implements Parcelable {
    private int pointIndex;
    private String pointName;
    private String pointAttribute;
    private int dataType;
    private int readType;
    /**
     * maxValue, minValue and step are kept as strings and parcelled unchanged. Nothing in this
     * class parses or checks them, so any numeric meaning is left to the code that reads them.
     */
    private String maxValue;
    private String minValue;
    private String step;
    private String unit;
    private List<PanelEnum> enumList;

    public PanelPointEntity() {
    }

    public int getDataType() {
        return dataType;
    }

    public List<PanelEnum> getEnumList() {
        return enumList;
    }

    public String getMaxValue() {
        return maxValue;
    }

    public String getMinValue() {
        return minValue;
    }

    public String getPointAttribute() {
        return pointAttribute;
    }

    public int getPointIndex() {
        return pointIndex;
    }

    public String getPointName() {
        return pointName;
    }

    public int getReadType() {
        return readType;
    }

    public String getStep() {
        return step;
    }

    public String getUnit() {
        return unit;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setEnumList(List<PanelEnum> enumList) {
        this.enumList = enumList;
    }

    public void setMaxValue(String maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(String minValue) {
        this.minValue = minValue;
    }

    public void setPointAttribute(String pointAttribute) {
        this.pointAttribute = pointAttribute;
    }

    public void setPointIndex(int pointIndex) {
        this.pointIndex = pointIndex;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public void setReadType(int readType) {
        this.readType = readType;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }


    public static final Creator<PanelPointEntity> CREATOR = new Creator<PanelPointEntity>() {
        @Override
        public PanelPointEntity createFromParcel(Parcel in) {
            return new PanelPointEntity(in);
        }

        @Override
        public PanelPointEntity[] newArray(int size) {
            return new PanelPointEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The wire order is pointIndex, pointName, pointAttribute, dataType, readType, maxValue,
        // minValue, step, unit, then enumList. Because ints and strings are interleaved, swapping
        // two writes of different types misaligns every later read.
        dest.writeInt(this.pointIndex);
        dest.writeString(this.pointName);
        dest.writeString(this.pointAttribute);
        dest.writeInt(this.dataType);
        dest.writeInt(this.readType);
        dest.writeString(this.maxValue);
        dest.writeString(this.minValue);
        dest.writeString(this.step);
        dest.writeString(this.unit);
        dest.writeTypedList(this.enumList);
    }

    public PanelPointEntity(Parcel in) {
        this.pointIndex = in.readInt();
        this.pointName = in.readString();
        this.pointAttribute = in.readString();
        this.dataType = in.readInt();
        this.readType = in.readInt();
        this.maxValue = in.readString();
        this.minValue = in.readString();
        this.step = in.readString();
        this.unit = in.readString();
        // Rebuilds each PanelEnum through its CREATOR. A list that was written as null comes back
        // as null.
        this.enumList = in.createTypedArrayList(PanelEnum.CREATOR);
    }
}
