/*
 * A serializable set of device status values (online flag, reset flag, signal, coordinates, status
 * code and a text electricity value) with plain getters, setters and a toString for logging.
 * TBDevice.isOnline reads its online value ahead of TBDevice's own field, and
 * TBDevice.setOnline(int) writes into it.
 */
package com.velrivik.tsmart.cloud.entity;

import java.io.Serializable;

public class TBDeviceFields implements Serializable {
    public static final long serialVersionUID = 536871008L;

    /**
     * TBDevice.isOnline treats any nonzero value as online and only 0 as offline.
     */
    private int online;
    private int resetFlag;
    //信号
    private int signal;
    //经度
    private double longitude;
    //纬度
    private double latitude;
    private int status;
    //电量
    private String electricity;

    public String getElectricity() {
        return electricity;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getOnline() {
        return online;
    }

    public int getResetFlag() {
        return resetFlag;
    }

    public int getSignal() {
        return signal;
    }

    public int getStatus() {
        return status;
    }

    public void setElectricity(String electricity) {
        this.electricity = electricity;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public void setResetFlag(int resetFlag) {
        this.resetFlag = resetFlag;
    }

    public void setSignal(int signal) {
        this.signal = signal;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Lists every field and quotes only electricity, since it is text; a null electricity
        // prints as 'null'.
        return "TBDeviceFields{" +
                "online=" + online +
                ", resetFlag=" + resetFlag +
                ", signal=" + signal +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                ", status=" + status +
                ", electricity='" + electricity + '\'' +
                '}';
    }
}
