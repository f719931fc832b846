package com.velrivik.tsmart.cloud.entity;

/**
 * A panel bundle's version as /panel/rnVersion/get returns it: of the product asked for, or the
 * common one (no productId); url is where it is fetched from.
 */
public class RnVersionEntity {
    private String productId;
    private String version;
    private String url;

    public String getProductId() {
        return productId;
    }

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }
}
