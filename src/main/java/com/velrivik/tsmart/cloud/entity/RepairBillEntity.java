package com.velrivik.tsmart.cloud.entity;

import java.util.List;

/**
 * A repair bill as /repair/bill/list and /repair/bill/detail return it (the fields repairBillCreate
 * sends); files are the ids of its pictures, as repairBillModify's deleteImageIds names them.
 */
public class RepairBillEntity {
    private String id;
    private String linkman;
    private String phone;
    private String addr;
    private String addrDetail;
    private String deviceId;
    private String faultDesc;
    private String notes;
    private List<String> files;

    public String getId() {
        return id;
    }

    public String getLinkman() {
        return linkman;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddr() {
        return addr;
    }

    public String getAddrDetail() {
        return addrDetail;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getFaultDesc() {
        return faultDesc;
    }

    public String getNotes() {
        return notes;
    }

    public List<String> getFiles() {
        return files;
    }
}
