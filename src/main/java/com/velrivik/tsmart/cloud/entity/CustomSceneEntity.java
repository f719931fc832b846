/*
 * Read-only holder of one custom scene's fields; nothing here assigns them, so an instance made
 * with new keeps every field null.
 */
package com.velrivik.tsmart.cloud.entity;

/**
 * A custom scene as /scene_linkage/recommendScene/list returns it (the fields customSceneAddOrEdit
 * sends).
 */
public class CustomSceneEntity {
    private String id;
    private String familyId;
    private String sceneName;
    private String actions;
    private String deviceId;
    /**
     * Integer rather than int, so a missing type reads as null instead of 0.
     */
    private Integer type;
    private String picture;

    public String getId() {
        return id;
    }

    public String getFamilyId() {
        return familyId;
    }

    public String getSceneName() {
        return sceneName;
    }

    public String getActions() {
        return actions;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public Integer getType() {
        return type;
    }

    public String getPicture() {
        return picture;
    }
}
