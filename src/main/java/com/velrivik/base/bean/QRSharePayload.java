/*
 * Parcelable body for a share, holding six strings and an int lineType. The strings cover the
 * invitation, the family name and the product identifiers, including a MAC value. The Parcel
 * constructor must read the fields in exactly the order writeToParcel writes them. That order is
 * not the order in which the fields are declared.
 */
package com.velrivik.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class QRSharePayload implements Parcelable {
    public static final Creator<QRSharePayload> CREATOR = new Creator<QRSharePayload>() {
        @Override
        public QRSharePayload createFromParcel(Parcel source) {
            return new QRSharePayload(source);
        }

        @Override
        public QRSharePayload[] newArray(int size) {
            return new QRSharePayload[size];
        }
    };
    private String mac;
    private String productCode;
    private String productId;
    private String inviteId;
    private String inviteName;
    private String familyName;
    /**
     * Defaults to 0 when it is not set.
     */
    private int lineType;

    public QRSharePayload() {
    }

    public String getMac() {
        return mac;
    }

    public String getProductCode() {
        return productCode;
    }

    public int getLineType() {
        return lineType;
    }

    public String getInviteId() {
        return inviteId;
    }

    public String getInviteName() {
        return inviteName;
    }

    public String getProductId() {
        return productId;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public void setInviteId(String inviteId) {
        this.inviteId = inviteId;
    }

    public void setInviteName(String inviteName) {
        this.inviteName = inviteName;
    }

    public void setLineType(int lineType) {
        this.lineType = lineType;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is invite id, invite name, family name, product id, product code, mac,
        // then lineType. A new field has to be added at the same position in both this method and
        // the Parcel constructor.
        dest.writeString(this.inviteId);
        dest.writeString(this.inviteName);
        dest.writeString(this.familyName);
        dest.writeString(this.productId);
        dest.writeString(this.productCode);
        dest.writeString(this.mac);
        dest.writeInt(this.lineType);
    }

    public QRSharePayload(Parcel in) {
        // Reads in the same order as writeToParcel. Reading all strings in sequence means a
        // mismatch would silently put values in the wrong fields rather than fail.
        this.inviteId = in.readString();
        this.inviteName = in.readString();
        this.familyName = in.readString();
        this.productId = in.readString();
        this.productCode = in.readString();
        this.mac = in.readString();
        this.lineType = in.readInt();
    }
}
