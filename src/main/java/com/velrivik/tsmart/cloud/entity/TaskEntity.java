package com.velrivik.tsmart.cloud.entity;

/**
 * A device timer as /device/task/list returns it; enable 0 means on. id is the record id that
 * deviceTaskEdit and deviceTaskDelete send, command what the timer does.
 */
public class TaskEntity {
    private String id;
    private String cron;
    private String command;
    private int enable;

    public String getId() {
        return id;
    }

    public String getCron() {
        return cron;
    }

    public String getCommand() {
        return command;
    }

    public int getEnable() {
        return enable;
    }
}
