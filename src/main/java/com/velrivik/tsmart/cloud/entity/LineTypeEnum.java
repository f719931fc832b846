/*
 * Enumerates communication link kinds such as WiFi, ZigBee and BLE, each tying a fixed integer
 * code from 0 to 12 to a display label.
 */
package com.velrivik.tsmart.cloud.entity;

public enum LineTypeEnum {
    WIFI(0, "wifi"),
    HONEYCOMB(1, "蜂窝(2G/4G)"),
    NB(2, "NB"),
    ZIG_BEE(3, "ZigBee"),
    BLE(4, "BLE"),
    RF(5, "RF"),
    BLUETOOTH(6, "蓝牙"),
    AGREEMENT_188(7, "188协议"),
    WIFI_BLUETOOTH_SIG_MESH(8, "WiFi+蓝牙Mesh(SIG)"),
    BLUETOOTH_SIG_MESH(9, "蓝牙Mesh(SIG）"),
    WIFI_BLUETOOTH(10, "WiFi+蓝牙"),
    WIFI_BLE_SIG_MESH(11, "WiFi+BLE-Mesh(SIG) 接入协议(子设备)"),
    BLE_SIG_MESH(12, "BLE-Mesh(SIG)");

    private int value;

    private String describe;

    LineTypeEnum(int value, String name) {
        this.value = value;
        this.describe = name;
    }

    public String getDescribe() {
        return describe;
    }

    public int getValue() {
        return value;
    }

    /**
     * Enum constants are single shared instances, so this setter and setValue change the label or
     * code of that constant for every user for the rest of the process.
     */
    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
