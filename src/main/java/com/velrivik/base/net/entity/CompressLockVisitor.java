/*
 * Pairs a lock visitor entity with a row kind, SECTION (0) or ITEM (1). The category is stored as
 * given, with no check that it is one of those values, and the entity may be null.
 */
package com.velrivik.base.net.entity;

public class CompressLockVisitor {
    public static final int SECTION = 0;
    public static final int ITEM = 1;
    private int category;
    private LockVisitorEntity visitorEntity;

    public CompressLockVisitor(int category, LockVisitorEntity visitorEntity) {
        this.category = category;
        this.visitorEntity = visitorEntity;
    }

    public int getCategory() {
        return category;
    }

    public LockVisitorEntity getVisitorEntity() {
        return visitorEntity;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setVisitorEntity(LockVisitorEntity visitorEntity) {
        this.visitorEntity = visitorEntity;
    }
}
