package com.velrivik.tsmart.cloud.entity;

/**
 * A row of the splash screen's ad table (AdEntityDao).
 */
public class AdEntity {
    private Long id;

    public AdEntity() {
    }

    public AdEntity(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
