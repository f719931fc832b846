/*
 * Immutable holder for one reported version: every field is set once in the constructor and only
 * read through getters, as there are no setters. Software and hardware each come as a text form
 * and a number form, kept side by side.
 */
package com.velrivik.tsmart.cloud.entity;

/**
 * One version a Bluetooth device reports (bluetoothUploadVersion, bluetoothMeshUploadVersion), with
 * the version fields of DeviceVersionEntity.
 */
public class UploadVersionEntity {
    private int type;
    private String softwareVersion;
    private int softwareVersionNum;
    private String hardwareVersion;
    private int hardwareVersionNum;

    /**
     * No argument is checked, so null strings and any int values are stored as given.
     */
    public UploadVersionEntity(int type, String softwareVersion, int softwareVersionNum, String hardwareVersion, int hardwareVersionNum) {
        this.type = type;
        this.softwareVersion = softwareVersion;
        this.softwareVersionNum = softwareVersionNum;
        this.hardwareVersion = hardwareVersion;
        this.hardwareVersionNum = hardwareVersionNum;
    }

    public int getType() {
        return type;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public int getSoftwareVersionNum() {
        return softwareVersionNum;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public int getHardwareVersionNum() {
        return hardwareVersionNum;
    }
}
