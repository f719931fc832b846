/*
 * Reports whether the active network is available. It returns false when there is no connectivity
 * service, no active network, or any exception, such as one caused by a null context.
 */
package com.velrivik.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;

public class NetworkUtils {
    /**
     * 网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null && connectivityManager.getActiveNetworkInfo() != null) {
                return connectivityManager.getActiveNetworkInfo().isAvailable();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
