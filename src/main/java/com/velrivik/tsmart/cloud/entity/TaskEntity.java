package com.velrivik.tsmart.cloud.entity;

/**
 * A device timer as /device/task/list returns it; enable 0 means on.
 */
public class TaskEntity {
    private String cron;
    private int enable;

    public String getCron() {
        return cron;
    }

    public int getEnable() {
        return enable;
    }
}
