/*
 * Holds one Activity for the whole process through a weak reference, so holding it does not keep
 * the Activity alive. getActivity returns null before any setActivity call or once the Activity
 * has been collected.
 */
package me.oblato.ryze.base;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class ActivityHolder {
    private static ActivityHolder instance = new ActivityHolder();

    private ActivityHolder() {

    }

    public static ActivityHolder getInstance() {
        return instance;
    }

    private WeakReference<Activity> activityRef;

    public void setActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public Activity getActivity() {
        if (activityRef != null)
            return activityRef.get();
        return null;
    }
}
