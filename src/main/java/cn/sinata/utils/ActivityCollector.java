package cn.sinata.utils;

import android.app.Activity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the screens that are alive, in the order they were created, so they can be found or
 * closed together. MyBaseActivity registers itself in onCreate and leaves in onDestroy.
 */
public class ActivityCollector {

    private static final Map<Activity, Class<?>> ACTIVITIES = new LinkedHashMap<>();
    private static ActivityCollector activityCollector;

    private ActivityCollector() {
    }

    public static synchronized ActivityCollector getActivityCollector() {
        if (activityCollector == null) {
            activityCollector = new ActivityCollector();
        }
        return activityCollector;
    }

    /**
     * Registers a live screen under its class. Adding the same screen again keeps one entry.
     */
    public static synchronized void addActivity(Activity activity, Class<?> cls) {
        if (activity != null) {
            ACTIVITIES.put(activity, cls != null ? cls : activity.getClass());
        }
    }

    public static synchronized void removeActivity(Activity activity) {
        ACTIVITIES.remove(activity);
    }

    /**
     * Registers a live screen under its own class.
     */
    public synchronized void addActivity(Activity activity) {
        addActivity(activity, activity == null ? null : activity.getClass());
    }

    /**
     * Removes the screen from the registry and finishes it unless it is already finishing.
     */
    public synchronized void finishActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        ACTIVITIES.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

}
