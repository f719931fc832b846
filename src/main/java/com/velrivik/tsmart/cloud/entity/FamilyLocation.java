package com.velrivik.tsmart.cloud.entity;

/**
 * A family's coordinates as /family/get/location returns them.
 */
public class FamilyLocation {
    private String longitude;
    private String latitude;

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }
}
