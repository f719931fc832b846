/*
 * Holds a firmware type record of three strings and a nullable serial number, parcels it and
 * prints it through toString. serialNumber is written with writeValue so that a null value
 * round-trips. The Parcel constructor reads the fields in the write order: id, productI,
 * serialNumber, desct.
 */
package com.velrivik.tsmart.cloud.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductFirmwareType implements Parcelable {

    private String id;
    private String productI;
    private Integer serialNumber;
    private String desct;

    public ProductFirmwareType() {
    }

    public String getDesct() {
        return desct;
    }

    public String getId() {
        return id;
    }

    public String getProductI() {
        return productI;
    }

    public Integer getSerialNumber() {
        return serialNumber;
    }

    public void setDesct(String desct) {
        this.desct = desct;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProductI(String productI) {
        this.productI = productI;
    }

    public void setSerialNumber(Integer serialNumber) {
        this.serialNumber = serialNumber;
    }

    /**
     * Puts single quotes around the string fields but not around serialNumber. For example, id a,
     * productI null, serialNumber 7 and desct b print as ProductFirmwareType{id='a',
     * productI='null', serialNumber=7, desct='b'}.
     */
    @Override
    public String toString() {
        return "ProductFirmwareType{" +
                "id='" + id + '\'' +
                ", productI='" + productI + '\'' +
                ", serialNumber=" + serialNumber +
                ", desct='" + desct + '\'' +
                '}';
    }

    public static final Creator<ProductFirmwareType> CREATOR = new Creator<ProductFirmwareType>() {
        @Override
        public ProductFirmwareType createFromParcel(Parcel in) {
            return new ProductFirmwareType(in);
        }

        @Override
        public ProductFirmwareType[] newArray(int size) {
            return new ProductFirmwareType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.productI);
        dest.writeValue(this.serialNumber);
        dest.writeString(this.desct);
    }

    public ProductFirmwareType(Parcel in) {
        this.id = in.readString();
        this.productI = in.readString();
        // The cast matches the Integer or null that writeValue put at this position.
        this.serialNumber = (Integer) in.readValue(Integer.class.getClassLoader());
        this.desct = in.readString();
    }
}
