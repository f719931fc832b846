/*
 * Carries a reduced scene action (id, device, command and optional delay) as a Parcelable.
 * writeToParcel and the Parcel constructor handle the four fields in the same order, three strings
 * followed by a tagged Integer.
 */
package com.velrivik.tsmart.cloud.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SceneActionRec implements Parcelable {

    private String id;
    private String deviceId;
    private String command;
    private Integer delay;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.deviceId);
        dest.writeString(this.command);
        // writeValue keeps a null delay as null; the Parcel constructor reads it back with
        // readValue at the same position.
        dest.writeValue(this.delay);
    }

    public SceneActionRec() {
    }

    public String getCommand() {
        return command;
    }

    public Integer getDelay() {
        return delay;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getId() {
        return id;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public void setDelay(Integer delay) {
        this.delay = delay;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Reads in exactly the write order. Swapping any two reads silently puts one string into
     * another field, for example a command into deviceId.
     */
    public SceneActionRec(Parcel in) {
        this.id = in.readString();
        this.deviceId = in.readString();
        this.command = in.readString();
        this.delay = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<SceneActionRec> CREATOR = new Parcelable.Creator<SceneActionRec>() {
        @Override
        public SceneActionRec createFromParcel(Parcel source) {
            return new SceneActionRec(source);
        }

        @Override
        public SceneActionRec[] newArray(int size) {
            return new SceneActionRec[size];
        }
    };
}
