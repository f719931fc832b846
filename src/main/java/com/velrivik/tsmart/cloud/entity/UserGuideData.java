package com.velrivik.tsmart.cloud.entity;

/**
 * One entry of a product's user guide list.
 */
public class UserGuideData {
    private String title;

    public String getTitle() {
        return title;
    }
}
