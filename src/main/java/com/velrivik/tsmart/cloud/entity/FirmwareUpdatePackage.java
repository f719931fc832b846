package com.velrivik.tsmart.cloud.entity;

/**
 * A firmware package of a product (the fields the firmware calls send and ProductFirmwareType
 * names): type is the firmware type, url where the file is fetched from.
 */
public class FirmwareUpdatePackage {
    private String id;
    private String productId;
    private Integer type;
    private String version;
    private String originalFileName;
    private String url;

    public String getId() {
        return id;
    }

    public String getProductId() {
        return productId;
    }

    public Integer getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }

    public String getOriginalFileName() {
        return originalFileName;
    }

    public String getUrl() {
        return url;
    }
}
