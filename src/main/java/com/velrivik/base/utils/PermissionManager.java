/*
 * Requests runtime permissions for either an Activity or a Fragment and reports the outcome
 * through one stored callback. requestPermissions checks each permission, asks the system only for
 * those not yet granted, and reports success at once when none are missing. The host must then
 * forward its permission result to onRequestPermissionsResult, which uses the callback saved by
 * the latest request.
 */
package com.velrivik.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class PermissionManager {
    /**
     * The chosen constructor sets only one of fragment and activity; if both were set, activity
     * would win in requestPermissions.
     */
    public Fragment fragment;
    public Activity activity;
    public PermissionCallback callback;

    public PermissionManager(Activity activity) {
        this.activity = activity;
    }

    public PermissionManager(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * An empty result array counts as failure. Any single denial reports failure once and stops.
     */
    public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        if (grantResults.length == 0) {
            if (callback != null) {
                callback.onPermissionsFailure(requestCode);
            }
            return;
        }
        for (int result :
                grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                if (callback != null) {
                    callback.onPermissionsFailure(requestCode);
                }
                return;
            }
        }
        // Success needs every entry to be granted. The requestCode is passed back as received, so
        // the callback has to tell requests apart itself.
        if (callback != null) {
            callback.onPermissionsSuccess(requestCode);
        }
    }

    public void requestPermissions(int requestCode, PermissionCallback callback, String... permissions) {
        // The callback is stored before any check and replaces the callback of an earlier request
        // that may still be waiting for its result.
        this.callback = callback;
        Context context = null;
        if (activity != null) {
            context = activity;
        } else if (fragment != null) {
            context = fragment.getContext();
        }
        if (context == null && callback != null) {
            throw new IllegalArgumentException("when new PermissionManager,please provide activity or fragment instance");
        }
        // For example, if CAMERA is granted and RECORD_AUDIO is not, only RECORD_AUDIO is sent to
        // the system under the given requestCode.
        List<String> deniedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permission);
            }
        }
        if (!deniedPermissions.isEmpty()) {
            String[] args = new String[deniedPermissions.size()];
            deniedPermissions.toArray(args);
            if (activity != null) {
                ActivityCompat.requestPermissions(activity, args, requestCode);
            } else if (fragment != null) {
                fragment.requestPermissions(args, requestCode);
            }
        } else {
            // Nothing was missing, which includes an empty permissions list, so success is
            // reported without asking the system.
            if (callback != null) {
                callback.onPermissionsSuccess(requestCode);
            }
        }
    }

    public interface PermissionCallback {
        void onPermissionsSuccess(int requestCode);

        void onPermissionsFailure(int requestCode);
    }
}
