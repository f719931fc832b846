package com.velrivik.tsmart.cloud.entity;

/**
 * The upgrade task of a firmware check's reply: id is the taskId that firmwareUpdate and
 * firmwareUpgradeStatus send, status the one firmwareUpgradeStatus last reported.
 */
public class FirmwareUpdateTask {
    private String id;
    private Integer status;

    public String getId() {
        return id;
    }

    public Integer getStatus() {
        return status;
    }
}
