/*
 * Registration area record: id, Chinese and English names, and country code.
 */
package com.velrivik.tsmart.interfaces;

public interface IRegistryAreaInfo {
    /**
     * 区域Id
     */
    String getId();

    /**
     * 中文名字
     */
    String getNameZh();

    /**
     * 英文名字
     */
    String getNameEn();

    /**
     * 区域国家码
     */
    String getCountryCode();
}
