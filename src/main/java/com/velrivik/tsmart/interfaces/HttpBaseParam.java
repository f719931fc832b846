/*
 * Shared string constants for HTTP requests. Most are parameter or header names, such as
 * Authorization, timezone, paging fields and various identifiers, used as keys when a request is
 * built.
 */
package com.velrivik.tsmart.interfaces;

/**
 * 关于HTTP接口公共参数
 */

public class HttpBaseParam {
    public static String APP_TYPE = "appType";
    /**
     * OS holds a value rather than a key name, unlike the fields around it.
     */
    public static String OS = "android";
    public static String PARAM_AUTHORIZATION = "Authorization";
    public static String PARAM_TIMEZONE = "timezone";

    public static String PARAM_DEVICE_NAME = "deviceName";
    public static String PARAM_TYPE = "type";
    public static String PARAM_DEVICE_ID = "deviceId";
    public static String PARAM_DEVICE_UID = "uid";
    public static String PARAM_PRODUCT_ID = "productId";
    public static String PARAM_PRODUCT_TYPE = "productTypeId";
    public static String PARAM_PAGE_NUMBER = "pageNumber";
    public static String PARAM_PAGE_SIZE = "pageSize";
    public static String PARAM_PASSWORD = "password";
    public static String PARAM_RECORD_ID = "id";
    public static String PARAM_USER_ID = "userId";
    public static String PARAM_USER_NAME = "userName";
    public static String PARAM_CODE = "code";
    public static String PARAM_DESCRIBE = "describe";
    public static String PARAM_FAMILY_ID = "familyId";
    public static String PARAM_COMPANY_ID = "companyId";
    /**
     * These are the snake_case spellings of the productId and productTypeId keys above; use
     * whichever form the target request expects.
     */
    public static String PARAM_PRODUCT_ID_ = "product_id";
    public static String PARAM_PRODUCT_TYPE_ID = "product_type_id";
    public static String PARAM_TITLE = "title";
}
