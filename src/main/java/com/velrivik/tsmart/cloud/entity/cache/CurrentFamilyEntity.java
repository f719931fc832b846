/*
 * Plain mutable row object for CurrentFamilyEntityDao. The two-argument constructor serves a fresh
 * read, and the no-argument constructor and setters serve a refill of an existing object.
 */
package com.velrivik.tsmart.cloud.entity.cache;

/**
 * The family a user chose last; one row per user.
 */
public class CurrentFamilyEntity {
    private String userId;
    private String familyId;

    public CurrentFamilyEntity() {
    }

    public CurrentFamilyEntity(String userId, String familyId) {
        this.userId = userId;
        this.familyId = familyId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFamilyId() {
        return familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }
}
