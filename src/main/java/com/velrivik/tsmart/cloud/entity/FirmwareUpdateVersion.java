/*
 * Plain holder that groups a product firmware type, an update status and a related package and
 * task, with no logic beyond reading and writing them. Every field starts as null until its setter
 * runs, so callers must check before use.
 */
package com.velrivik.tsmart.cloud.entity;

public class FirmwareUpdateVersion {
    private ProductFirmwareType productFirmwareType;
    /**
     * A boxed Integer, so an unset status is null rather than 0, and unboxing it into an int would
     * throw.
     */
    private Integer updateStatus;
    private FirmwareUpdatePackage upgradePackage;
    private FirmwareUpdateTask upgradeTask;

    public FirmwareUpdatePackage getFirmwareUpdatePackage() {
        return upgradePackage;
    }

    public FirmwareUpdateTask getFirmwareUpdateTask() {
        return upgradeTask;
    }

    public ProductFirmwareType getProductFirmwareType() {
        return productFirmwareType;
    }

    public Integer getUpdateStatus() {
        return updateStatus;
    }

    public void setFirmwareUpdatePackage(FirmwareUpdatePackage upgradePackage) {
        this.upgradePackage = upgradePackage;
    }

    public void setFirmwareUpdateTask(FirmwareUpdateTask upgradeTask) {
        this.upgradeTask = upgradeTask;
    }

    public void setProductFirmwareType(ProductFirmwareType productFirmwareType) {
        this.productFirmwareType = productFirmwareType;
    }

    public void setUpdateStatus(Integer updateStatus) {
        this.updateStatus = updateStatus;
    }
}
