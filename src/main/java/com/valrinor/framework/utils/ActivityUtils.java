/*
 * Builds one Intent through chained calls and then starts an activity from a Fragment or an
 * Activity host. A static factory ties each instance to its host. Each put, set and flag method
 * changes the same Intent and returns this, so calls can be chained before navigation. navigation
 * sets the target class last and launches the activity, with or without a request code. When
 * interception is switched on, a static interceptor shared by every instance is asked first and
 * can cancel the launch.
 */
package com.valrinor.framework.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 获取activity或者fragment class 添加intent参数 完成界面跳转的工具类
 */
public class ActivityUtils {
    /**
     * The factories set exactly one of these two hosts; navigation checks the fragment first.
     */
    private Fragment fragment;
    private Activity activity;
    /**
     * Off by default, so the interceptor is ignored until isOpenInterceptor(true) is called.
     */
    private boolean isOpenInterceptor = false;
    /**
     * Extras and flags build up here across calls. Calling navigation twice on one instance reuses
     * them.
     */
    private Intent intent = new Intent();
    /**
     * Static, so one interceptor serves all instances. It stays null until it is set or until
     * getActivityInterceptor installs the default.
     */
    private static ActivityInterceptor activityInterceptor;

    private ActivityUtils() {

    }

    private ActivityUtils(Activity activity) {
        this.activity = activity;
    }

    private ActivityUtils(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Binds the builder to an Activity host, which then starts the activity itself.
     */
    public static ActivityUtils newInstance(Activity activity) {
        return new ActivityUtils(activity);
    }

    public static ActivityUtils newInstance(Fragment fragment) {
        return new ActivityUtils(fragment);
    }

    /**
     * 界面导航
     *
     * @param activity 需要跳转到的Activity
     */
    public void navigation(Class<? extends Activity> activity) {
        // With a fragment host, a null context makes the whole call do nothing: the interceptor is
        // not asked and nothing starts.
        if (fragment != null) {
            Context context = fragment.getContext();
            if (context != null) {
                // Short-circuit: the interceptor runs only when interception is on. If it returns
                // true, navigation returns before the Intent is touched.
                if (isOpenInterceptor && getActivityInterceptor().intercept(context)) {
                    return;
                }
                // setClass replaces any component given earlier through setComponent, setClassName
                // or setClass, so the class argument always decides the target.
                intent.setClass(context, activity);
                fragment.startActivity(intent);
            }
        } else if (this.activity != null) {
            // With an Activity host, the interceptor gets the Activity itself as its context.
            if (isOpenInterceptor && getActivityInterceptor().intercept(this.activity)) {
                return;
            }
            intent.setClass(this.activity, activity);
            this.activity.startActivity(intent);
        }
    }

    /**
     * 界面导航
     *
     * @param activity    需要跳转到的Activity
     * @param requestCode requestCode
     */
    public void navigation(Class<? extends Activity> activity, int requestCode) {
        // Same flow as navigation(Class), but the launch goes through startActivityForResult with
        // the given requestCode.
        if (fragment != null) {
            Context context = fragment.getContext();
            if (context != null) {
                if (isOpenInterceptor && getActivityInterceptor().intercept(context)) {
                    return;
                }
                intent.setClass(context, activity);
                // With a fragment host, the result comes back to this fragment, not to its
                // activity.
                fragment.startActivityForResult(intent, requestCode);
            }
        } else if (this.activity != null) {
            if (isOpenInterceptor && getActivityInterceptor().intercept(this.activity)) {
                return;
            }
            intent.setClass(this.activity, activity);
            this.activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 是否开启拦截器
     *
     * @param openInterceptor true 开启，false 未开启
     * @return activityUtils
     */
    public ActivityUtils isOpenInterceptor(boolean openInterceptor) {
        // Only stores the switch. It takes effect at the next navigation call.
        isOpenInterceptor = openInterceptor;
        return this;
    }

    /**
     * Each putExtra overload hands the pair to the Intent. Reusing a name replaces the earlier
     * value.
     */
    public ActivityUtils putExtra(String name, boolean value) {
        intent.putExtra(name, value);
        return this;
    }

    public ActivityUtils putExtra(String name, byte value) {
        intent.putExtra(name, value);
        return this;
    }

    public ActivityUtils putExtra(String name, char value) {
        intent.putExtra(name, value);
        return this;
    }

    public ActivityUtils putExtra(String name, short value) {
        intent.putExtra(name, value);
        return this;
    }

    public ActivityUtils putExtra(String name, int value) {
        intent.putExtra(name, value);
        return this;
    }

    public ActivityUtils putExtra(String name, long value) {
        intent.putExtra(name, value);
        return this;
    }

    public ActivityUtils putExtra(String name, float value) {
        intent.putExtra(name, value);
        return this;
    }

    public ActivityUtils putExtra(String name, double value) {
        intent.putExtra(name, value);
        return this;
    }

    /**
     * A String argument picks this overload over the CharSequence and Serializable ones, because
     * String is the more specific type.
     */
    public ActivityUtils putExtra(String name, String value) {
        intent.putExtra(name, value);
        return this;
    }

    public ActivityUtils putExtra(String name, CharSequence value) {
        intent.putExtra(name, value);
        return this;
    }

    public ActivityUtils putExtra(String name, Parcelable value) {
        intent.putExtra(name, value);
        return this;
    }

    public ActivityUtils putParcelableArrayListExtra(String name, ArrayList<? extends Parcelable> value) {
        intent.putParcelableArrayListExtra(name, value);
        return this;
    }

    public ActivityUtils putIntegerArrayListExtra(String name, ArrayList<Integer> value) {
        intent.putIntegerArrayListExtra(name, value);
        return this;
    }

    public ActivityUtils putStringArrayListExtra(String name, ArrayList<String> value) {
        intent.putStringArrayListExtra(name, value);
        return this;
    }

    public ActivityUtils putCharSequenceArrayListExtra(String name, ArrayList<CharSequence> value) {
        intent.putCharSequenceArrayListExtra(name, value);
        return this;
    }

    /**
     * Used for objects that match no more specific overload. Arrays have their own overloads
     * below, which win over this one.
     */
    public ActivityUtils putExtra(String name, Serializable value) {
        intent.putExtra(name, value);
        return this;
    }

    public ActivityUtils putExtra(String name, boolean[] value) {
        intent.putExtra(name, value);
        return this;
    }

    public ActivityUtils putExtra(String name, byte[] value) {
        intent.putExtra(name, value);
        return this;
    }

    public ActivityUtils putExtra(String name, short[] value) {
        intent.putExtra(name, value);
        return this;
    }

    public ActivityUtils putExtra(String name, char[] value) {
        intent.putExtra(name, value);
        return this;
    }

    public ActivityUtils putExtra(String name, int[] value) {
        intent.putExtra(name, value);
        return this;
    }

    public ActivityUtils putExtra(String name, long[] value) {
        intent.putExtra(name, value);
        return this;
    }

    public ActivityUtils putExtra(String name, float[] value) {
        intent.putExtra(name, value);
        return this;
    }

    public ActivityUtils putExtra(String name, double[] value) {
        intent.putExtra(name, value);
        return this;
    }

    public ActivityUtils putExtra(String name, String[] value) {
        intent.putExtra(name, value);
        return this;
    }

    public ActivityUtils putExtra(String name, CharSequence[] value) {
        intent.putExtra(name, value);
        return this;
    }

    /**
     * Merges the given extras into the current ones; keys that already exist take the new values.
     */
    public ActivityUtils putExtras(Bundle extras) {
        intent.putExtras(extras);
        return this;
    }

    public ActivityUtils putExtras(Intent src) {
        intent.putExtras(src);
        return this;
    }

    /**
     * Unlike putExtras, this replaces the whole set of existing extras with those of src.
     */
    public ActivityUtils replaceExtras(Intent src) {
        intent.replaceExtras(src);
        return this;
    }

    public ActivityUtils replaceExtras(Bundle extras) {
        intent.replaceExtras(extras);
        return this;
    }

    public ActivityUtils removeExtra(String name) {
        intent.removeExtra(name);
        return this;
    }


    /**
     * Overwrites every flag set so far. Use addFlags to combine flags instead.
     */
    public ActivityUtils setFlags(int flags) {
        intent.setFlags(flags);
        return this;
    }

    /**
     * ORs the flags in, so for example NEW_TASK followed by CLEAR_TOP keeps both.
     */
    public ActivityUtils addFlags(int flags) {
        intent.addFlags(flags);
        return this;
    }

    public ActivityUtils removeFlags(int flags) {
        intent.removeFlags(flags);
        return this;
    }

    /**
     * Limits the Intent to one package. This is kept through navigation because setClass changes
     * only the component.
     */
    public ActivityUtils setPackage(String packageName) {
        intent.setPackage(packageName);
        return this;
    }

    /**
     * Any component set here is replaced when navigation calls setClass.
     */
    public ActivityUtils setComponent(ComponentName component) {
        intent.setComponent(component);
        return this;
    }

    public ActivityUtils setClassName(Context packageContext, String className) {
        intent.setClassName(packageContext, className);
        return this;
    }

    public ActivityUtils setClassName(String packageName, String className) {
        intent.setClassName(packageName, className);
        return this;
    }

    public ActivityUtils setClass(Context packageContext, Class<?> cls) {
        intent.setClass(packageContext, cls);
        return this;
    }

    /**
     * Sets the Intent's data URI.
     */
    public ActivityUtils setUrl(Uri uri) {
        intent.setData(uri);
        return this;
    }


    /**
     * Installs an interceptor that never blocks when none was set. Because this writes the static
     * field, a later setActivityInterceptor call still replaces it.
     */
    public ActivityInterceptor getActivityInterceptor() {
        if (activityInterceptor == null) {
            activityInterceptor = context -> false;
        }
        return activityInterceptor;
    }

    /**
     * Passing null brings back the never-blocking default the next time the interceptor is needed.
     */
    public static void setActivityInterceptor(ActivityInterceptor activityInterceptor) {
        ActivityUtils.activityInterceptor = activityInterceptor;
    }

    public interface ActivityInterceptor {
        /**
         * 拦截
         *
         * @param context 上下文
         * @return true 拦截，false 不拦截
         */
        boolean intercept(Context context);
    }
}
