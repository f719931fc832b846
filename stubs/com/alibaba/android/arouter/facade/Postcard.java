// Stand-in for ARouter's Postcard (com.alibaba:arouter-api), see launcher/ARouter.java: a path and
// its extras, navigated to the activity whose @Route names the path.
package com.alibaba.android.arouter.facade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;

public final class Postcard {
    private final String path;
    private Bundle extras = new Bundle();
    private Class<?> destination;

    public Postcard(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public Bundle getExtras() {
        return extras;
    }

    public Class<?> getDestination() {
        return destination;
    }

    public Postcard with(Bundle bundle) {
        if (bundle != null) {
            extras = bundle;
        }
        return this;
    }

    public Object navigation(Context context) {
        return navigation(context, null);
    }

    /**
     * Every found path is started as an activity, and null is returned. Unlike ARouter, no
     * interceptors run, so onInterrupt is never called, and a lost path without a callback does
     * nothing instead of going to a DegradeService.
     */
    public Object navigation(Context context, NavigationCallback callback) {
        Context current = context != null ? context : ARouter.getInstance().getContext();
        destination = ARouter.getInstance().find(path);
        if (destination == null) {
            if (callback != null) {
                callback.onLost(this);
            }
            return null;
        }
        if (callback != null) {
            callback.onFound(this);
        }
        Intent intent = new Intent(current, destination).putExtras(extras);
        if (!(current instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        current.startActivity(intent);
        if (callback != null) {
            callback.onArrival(this);
        }
        return null;
    }
}
