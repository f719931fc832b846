/*
 * Plain holder for one BLE frame's fields (header, length, serial, flag, command, payload bytes
 * and CRC) that can be passed through Android Parcels. It only stores what the setters are given.
 * It never computes the length or the CRC and checks no values.
 */
package com.velrivik.tsmart.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BlePackage implements Parcelable {

    private int head;
    private int length;
    private int serial;
    private int flag;
    private int cmd;
    /**
     * Kept by reference: setPayload stores the caller's array and getPayload returns that same
     * array, so edits made on either side show up in this package.
     */
    private byte[] payload;
    private int crc;

    public BlePackage() {}

    public int getCmd() {
        return cmd;
    }

    public int getCrc() {
        return crc;
    }

    public int getFlag() {
        return flag;
    }

    public int getHead() {
        return head;
    }

    public int getLength() {
        return length;
    }

    public byte[] getPayload() {
        return payload;
    }

    public int getSerial() {
        return serial;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setCrc(int crc) {
        this.crc = crc;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setHead(int head) {
        this.head = head;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public void setSerial(int serial) {
        this.serial = serial;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor below, so adding or
        // moving a field means changing both places together.
        dest.writeInt(this.head);
        dest.writeInt(this.length);
        dest.writeInt(this.serial);
        dest.writeInt(this.flag);
        dest.writeInt(this.cmd);
        // writeByteArray records the length first, or -1 for null, so createByteArray rebuilds a
        // payload of any size and gives back null for a null payload.
        dest.writeByteArray(this.payload);
        dest.writeInt(this.crc);
    }

    public static final Creator<BlePackage> CREATOR = new Creator<BlePackage>() {
        @Override
        public BlePackage createFromParcel(Parcel source) {
            return new BlePackage(source);
        }

        @Override
        public BlePackage[] newArray(int size) {
            return new BlePackage[size];
        }
    };


    public BlePackage(Parcel in) {
        this.head = in.readInt();
        this.length = in.readInt();
        this.serial = in.readInt();
        this.flag = in.readInt();
        this.cmd = in.readInt();
        this.payload = in.createByteArray();
        this.crc = in.readInt();
    }
}
