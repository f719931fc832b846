/*
 * Routes between screens through ARouter paths. Each navigateTo method packs its arguments into a
 * Bundle under fixed keys and hands it to navigate, which builds the route and can finish the
 * calling Activity once the target is reached. A single shared instance is created lazily, and
 * restartApp works apart from the router by using the package's launch intent.
 */
package com.velrivik.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.velrivik.base.net.entity.LockAccountEntity;
import com.velrivik.tsmart.cloud.entity.LockDeviceBean;

public class Navigator {
    public static volatile Navigator instance;

    /**
     * Double-checked locking: the volatile field makes a fully built instance visible to other
     * threads, and the lock lets only one thread create it.
     */
    public static Navigator getInstance() {
        if (instance == null) {
            synchronized (Navigator.class) {
                if (instance == null) {
                    instance = new Navigator();
                }
            }
        }
        return instance;
    }

    public void navigate(final Context context, String url, Bundle bundle, final boolean finish) {
        ARouter.getInstance().build(url).with(bundle).navigation(context, new NavigationCallback() {
            @Override
            public void onFound(Postcard postcard) {
            }

            @Override
            public void onLost(Postcard postcard) {
            }

            @Override
            public void onArrival(Postcard postcard) {
                // The caller is finished only when the route arrives and the context is an
                // Activity; a lost or interrupted route leaves the caller open.
                if (finish && context != null && context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }

            @Override
            public void onInterrupt(Postcard postcard) {
            }
        });
    }


    public void navigateToAddOtherUser(Context context, String uid, String username, String user) {
        Bundle bundle = new Bundle();
        // These keys must match what the target screen reads, and each argument is stored as
        // given, nulls included.
        bundle.putString("uid", uid);
        bundle.putString("userId", username);
        bundle.putString("userName", user);
        navigate(context, "/lock/AddOtherUserActivity", bundle, false);
    }

    public void navigateToHome(Context context, Boolean toMessage) {
        Bundle bundle = new Bundle();
        // A null toMessage throws NullPointerException here when it is unboxed to boolean.
        bundle.putBoolean("toMessage", toMessage);
        // The caller is finished on arrival, so the home screen replaces it.
        navigate(context, "/main/HomePageActivity", bundle, true);
    }


    public void navigateToInviteUser(Context context, String uid, boolean video, LockAccountEntity currentEntity) {
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        bundle.putBoolean("isEdit", video);
        if (currentEntity != null) {
            // The entity is put into the bundle only when given, so otherwise the target sees no
            // inviteUser key.
            bundle.putSerializable("inviteUser", currentEntity);
        }
        navigate(context, "/lock/InviteUserActivity", bundle, false);
    }

    public void navigateToLockDetails(Context context, LockDeviceBean deviceBean, String uid) {
        Bundle bundle = new Bundle();
        if (deviceBean != null) {
            bundle.putSerializable("device", deviceBean);
        }
        // The uid key is always written, even when uid is null.
        bundle.putSerializable("uid", uid);
        navigate(context, "/lock/LockDetailsActivity", bundle, false);
    }

    public void navigateToLogin(Context context, Bundle bundle) {
        // The caller's bundle is forwarded unchanged, and the caller is finished once the login
        // screen is reached.
        navigate(context, "/user/ActivityForLogin", bundle, true);
    }

    public void navigateToRecordPlay(Context context, String videoUrl, String imageUrl, String startTime, String uid, String name) {
        Bundle bundle = new Bundle();
        bundle.putString("videoUrl", videoUrl);
        bundle.putString("imageUrl", imageUrl);
        bundle.putString("startTime", startTime);
        bundle.putString("title", uid);
        bundle.putString("uid", name);
        navigate(context, "/lock/RecordPlayActivity", bundle, false);
    }

    public void navigateToScanFail(Context context, String lockId, Integer errorType) {
        Bundle bundle = new Bundle();
        // A null lockId or errorType leaves its key out; for example, errorType 3 becomes "code" =
        // 3 and a null one adds no "code" key.
        if (lockId != null) {
            bundle.putString("uid", lockId);
        }
        if (errorType != null) {
            bundle.putInt("code", errorType);
        }
        navigate(context, "/device_list/ActivityScanFail", bundle, false);
    }

    /**
     * Starts the app again from its launcher activity in a fresh task; with killProcess the old
     * process ends as well, so everything is rebuilt from the Application up.
     */
    public void restartApp(Context context, boolean killProcess) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
        // The process is killed right after startActivity returns, whether or not a launch intent
        // was found.
        if (killProcess) {
            Process.killProcess(Process.myPid());
        }
    }
}
