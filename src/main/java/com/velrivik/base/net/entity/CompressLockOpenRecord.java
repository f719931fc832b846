/*
 * Pairs a lock open record with a row kind taken from SECTION or ITEM. Both fields stay mutable
 * through setters, and the constructor accepts any category value and a null record without
 * checks.
 */
package com.velrivik.base.net.entity;

public class CompressLockOpenRecord {
    public static final int SECTION = 0;//门锁开锁记录分区类标识
    public static final int ITEM = 1;//门锁开锁记录子布局标识
    private int category;
    private LockOpenRecordEntity lockRecord;

    public CompressLockOpenRecord(int category, LockOpenRecordEntity lockRecord) {
        this.category = category;
        this.lockRecord = lockRecord;
    }

    public int getCategory() {
        return category;
    }

    public LockOpenRecordEntity getLockRecord() {
        return lockRecord;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setLockRecord(LockOpenRecordEntity lockRecord) {
        this.lockRecord = lockRecord;
    }
}
