package com.velrivik.tsmart.cloud.entity;

/**
 * Where a family's weather is, as /family/get/weather returns it: the location the family set
 * (familySetLocation, familySetLocationId).
 */
public class WeatherEntity {
    private String locationId;
    private String country;
    private String city;
    private String longitude;
    private String latitude;

    public String getLocationId() {
        return locationId;
    }

    public String getCountry() {
        return country;
    }

    public String getCity() {
        return city;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }
}
