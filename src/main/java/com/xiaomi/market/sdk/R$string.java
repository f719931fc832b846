/*
 * Holds integer string identifier constants: the app name, plus update texts for byte, kilobyte
 * and megabyte units, dialog title and messages, and failure messages for the download manager
 * connection and external storage. The private constructor keeps the class from being
 * instantiated.
 */
package com.xiaomi.market.sdk;

public final class R$string {
    public static final int app_name = 2131820573;
    public static final int xiaomi_update_sdk_bytes_unit = 2131821834;
    public static final int xiaomi_update_sdk_connect_download_manager_fail = 2131821835;
    public static final int xiaomi_update_sdk_dialog_message = 2131821836;
    public static final int xiaomi_update_sdk_dialog_message_diff = 2131821837;
    public static final int xiaomi_update_sdk_dialog_title = 2131821838;
    public static final int xiaomi_update_sdk_external_storage_unavailable = 2131821839;
    public static final int xiaomi_update_sdk_kilobytes_unit = 2131821840;
    public static final int xiaomi_update_sdk_megabytes_unit = 2131821841;
    private R$string() {
    }
}
