/*
 * Registered as an Application callback, it adds one to startedCount in onActivityStarted and
 * takes one away in onActivityStopped. The count is therefore the number of activities that are
 * between start and stop. The other callbacks do nothing.
 */
package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import stack.ActivityStack;

/**
 * Counts the started activities, so startedCount below 1 means the app is in the background.
 */
public class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    /**
     * Set once in the constructor and kept for callers to read; the callbacks here never touch it.
     */
    public final ActivityStack activityStack;
    /**
     * With two started activities it reads 2. Stopping one makes it 1, as BaseKitTest checks.
     */
    public int startedCount = 0;

    public ActivityLifecycleListener(ActivityStack activityStack) {
        this.activityStack = activityStack;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
