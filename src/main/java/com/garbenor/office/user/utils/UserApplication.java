/*
 * Sets up the user app process when it starts. onCreate stores the static context, then
 * initialises the framework, the download module, LitePal and JPush. It then gives OfficeClient
 * callbacks that name this app's main, city-switch and project screens and supply the current
 * user, and installs the login interceptor used by navigations that call isOpenInterceptor(true).
 * Lifecycle callbacks keep AppConfig's activity list matching the live activities.
 */
package com.garbenor.office.user.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.garbenor.download.DownloadLibrary;
import com.garbenor.myoffice.entity.OfficeUser;
import com.garbenor.myoffice.utils.OfficeClient;
import com.garbenor.office.user.BuildConfig;
import com.garbenor.office.user.R;
import com.garbenor.office.user.entity.User;
import com.garbenor.office.user.ui.GuideActivity;
import com.garbenor.office.user.ui.MainActivity;
import com.garbenor.office.user.ui.city.CitySwitchActivity;
import com.garbenor.office.user.ui.home.project.ProjectListActivity;
import com.valrinor.framework.ZhtLibrary;
import com.valrinor.framework.application.ZhtApplication;
import com.valrinor.framework.ui.AbsActivity;
import com.valrinor.framework.utils.ActivityUtils;

import org.litepal.LitePal;

import cn.jpush.android.api.JPushInterface;
import cn.sinata.xldutils.xldUtils;

/**
 * 用户端 Application：初始化框架、下载模块、数据库(assets/litepal.xml)和推送，
 * 并把首页、城市选择、项目选择和当前用户交给通用办公模块(OfficeClient)。
 */
public class UserApplication extends ZhtApplication {

    /**
     * Set once in onCreate and never cleared.
     */
    private static UserApplication context;

    /**
     * 全局 Context；onCreate 之前为 null。
     */
    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned right after super and before any library init, so getContext already works
        // during those calls.
        context = this;
        // Debug logging here and in JPush follows BuildConfig.DEBUG.
        xldUtils.DEBUG = BuildConfig.DEBUG;
        // 通知点击后打开启动页
        ZhtLibrary.init(this, GuideActivity.class, R.mipmap.ic_launcher);
        // Given the same launch screen and icon as ZhtLibrary.
        DownloadLibrary.init(this, GuideActivity.class, R.mipmap.ic_launcher);
        LitePal.initialize(this);
        JPushInterface.setDebugMode(BuildConfig.DEBUG);
        JPushInterface.init(this);

        // OfficeClient calls these methods when needed, so each answer reflects the state at that
        // moment rather than at startup.
        OfficeClient.Companion.getInstance().setConstCallback(new OfficeClient.OnConstCallback() {
            @Override
            @SuppressWarnings("unchecked")
            public Class<? extends AbsActivity<?>> getProjectActivity() {
                // BaseRecyclerActivity extends the raw BaseActivity, so the class needs a raw cast.
                return (Class<? extends AbsActivity<?>>) (Class<?>) ProjectListActivity.class;
            }

            @Override
            public Class<? extends AbsActivity<?>> getMainActivity() {
                return MainActivity.class;
            }

            @Override
            public Class<? extends AbsActivity<?>> getCitySwitchActivity() {
                return CitySwitchActivity.class;
            }

            @Override
            public OfficeUser getOfficeUser() {
                // Converts AppConfig's current user on every call, so a login or logout is seen
                // without registering again.
                return toOfficeUser(AppConfig.Companion.getInstance().getUser());
            }
        });

        // 需要登录的界面：未登录时打开登录页("need_login")并拦截本次跳转
        ActivityUtils.setActivityInterceptor(ctx -> !AppConfig.Companion.getInstance().isLoginActvity(ctx));

        // Only activities created after this call are tracked.
        registerActivityLifecycleCallbacks(activityStack);
    }

    /**
     * 通用办公模块看到的当前用户。本应用只有入驻用户(含访客)，userType 恒为 1；
     * User.type 只区分访客(1)。
     */
    static OfficeUser toOfficeUser(User user) {
        // A new OfficeUser on every call; it copies the id, company and visitor flags, city, and
        // project name and id.
        OfficeUser officeUser = new OfficeUser();
        officeUser.setUserId(user.getUserId());
        officeUser.setUserType(1);
        officeUser.setCompanyPerson(user.isCompanyPerson());
        officeUser.setVisitor(user.isVisitor());
        officeUser.setCity(user.getCity());
        officeUser.setProject(user.getProject_name());
        officeUser.setProject_id(user.getProject_id());
        return officeUser;
    }

    /**
     * 维护 AppConfig.activityList，供 finishCurrentTask 使用。
     */
    private final ActivityLifecycleCallbacks activityStack = new ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Added on creation and removed on destruction, so the list holds the live activities
            // in creation order; a recreated activity is a new instance and is added again.
            AppConfig.Companion.getInstance().getActivityList().add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Removes the finished instance, so the list keeps no destroyed activity.
            AppConfig.Companion.getInstance().getActivityList().remove(activity);
        }
    };
}
