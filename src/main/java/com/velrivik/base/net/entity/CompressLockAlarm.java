/*
 * Pairs a lock alarm entity with a row kind, SECTION (0) or ITEM (1), so one list can carry both
 * kinds of row. The category can be any int and is not checked against those two constants.
 */
package com.velrivik.base.net.entity;

public class CompressLockAlarm {
    public static final int SECTION = 0;
    public static final int ITEM = 1;
    private int category;
    private LockAlarmEntity alarmEntity;

    public CompressLockAlarm(int category, LockAlarmEntity alarmEntity) {
        this.category = category;
        this.alarmEntity = alarmEntity;
    }

    public LockAlarmEntity getAlarmEntity() {
        return alarmEntity;
    }

    public int getCategory() {
        return category;
    }

    public void setAlarmEntity(LockAlarmEntity alarmEntity) {
        this.alarmEntity = alarmEntity;
    }

    public void setCategory(int category) {
        this.category = category;
    }
}
