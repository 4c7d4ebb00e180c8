/*
 * Serves as the common base for screens: onCreate keeps the screen on, registers with EventBus and
 * ActivityCollector, makes the status bar transparent, then calls the subclass hooks initData,
 * setContentView, initView and setOnclick in that order. Each setContentView override first
 * installs the shared app_title layout, binds its title views in init, and nests the subclass
 * content inside title_layout, so the title helpers work only after a content view has been set. A
 * single lazily created popup serves as the progress dialog; it is posted to the decor view so
 * closePop can cancel it before it appears. getResources pins the font scale to the default, a
 * BaseEvent with code 10000 finishes the activity, and onDestroy undoes the EventBus and collector
 * registrations.
 */
package cn.sinata.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.sinata.utils.ActivityCollector;
import cn.sinata.utils.DialogUtil;
import cn.sinata.utils.EasePopup.EasyPopup;
import cn.sinata.xldutils.R;
import cn.sinata.xldutils.activitys.BaseActivity;

import com.github.zackratos.ultimatebar.UltimateBar;
import com.google.gson.Gson;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the EasyPermissions callbacks so onRequestPermissionsResult can hand results back to
 * this activity; both callbacks are left empty for subclasses to override.
 */
public abstract class MyBaseActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    //------------------------------------------------标题区所需要用到的参数----------------------------------------------
    public static final String TAG = "MyBaseActivity";
    public static final boolean D = true;
    //标题区域
    public TextView tv_test;
    private LinearLayout title_layout;
    public RelativeLayout rl_title;
    public TextView tv_Left;//返回按钮
    public TextView tv_Right;//右侧文字区域
    public RelativeLayout rl_header;//标题栏区域
    public TextView tv_title;//主标题区域
    public View view_bottom_title;//标题底部分割线
    public ImageView mIvRight;
    public ImageView iv_right_title_two;
    public static final int PAGE_SIZE = 10;
    /**
     * Paging starts at page 1 with PAGE_SIZE items per page; nothing in this class changes
     * pageNumber afterwards.
     */
    public int pageNumber = 1;
    //是否有标题显示（默认标题可正常显示，可根据情况隐藏）
    private boolean hasTitle;//是否有自定标题
    /**
     * Read once in onCreate and passed to setBlcakShow; it is private and only set here, so the
     * dark-text branch is always taken.
     */
    private boolean isBlackshow = true;//状态栏是否显示深色文字
    Handler heartHandler;

    protected boolean isShouldPortrait() {
        return true;
    }

    public abstract void initView();

    /**
     * Runs in onCreate before initView and setOnclick; the title fields stay null until one of the
     * setContentView overloads below has run.
     */
    public abstract void setContentView();

    public abstract void setOnclick();

    /**
     * Runs before the status-bar style and the layout are set, so no views exist yet, but gson,
     * intent and bundle are already filled.
     */
    public void initData() {

    }

    public Gson gson;

    Intent intent;
    Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first so gson and bundle are ready for initData and the other subclass hooks.
        initParam();
        //强制无休眠，就是保持常亮
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Paired with unregister in onDestroy; the @Subscribe method below is what this
        // registration delivers to.
        EventBus.getDefault().register(this);
        // The activity is recorded with ActivityCollector in two ways, and both are undone in
        // onDestroy.
        ActivityCollector.addActivity(this, getClass());
        ActivityCollector.getActivityCollector().addActivity(this);
        setTouMing();
        initData();
        setBlcakShow(isBlackshow);
        setContentView();
        initView();
        setOnclick();
        settest();
    }


    /**
     * Creates the popup on first use and does nothing if it is already visible; the show is posted
     * to the decor view's queue instead of run now, so closePop can still cancel it.
     */
    @Override
    public void showDialog() {
        if (easyPopup == null) {
            easyPopup = DialogUtil.INSTANCE.getPopupwindow(this, R.layout.progress_dialog_main);
        }
        if (easyPopup.isShowing()) {
            return;
        }
        getWindow().getDecorView().post(showPopRun);
    }

    /**
     * One shared instance so removeCallbacks in closePop matches exactly the runnable that
     * showDialog posted.
     */
    Runnable showPopRun = new Runnable() {//投递到消息队列中弹出，执行前关闭则不再弹出
        @Override
        public void run() {
            easyPopup.showCenter(getWindow().getDecorView());
        }
    };

    public EasyPopup easyPopup;

    /**
     * Removes a pending show first, then dismisses a visible popup; does nothing if no popup was
     * ever created.
     */
    public void closePop() {
        if (easyPopup != null) {
            getWindow().getDecorView().removeCallbacks(showPopRun);
            if (easyPopup.isShowing()) {
                easyPopup.dismiss();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides or cancels the progress popup whenever the activity leaves the foreground.
        closePop();
    }

    @Override
    public void dismissDialog() {
        closePop();
    }

    /**
     * bundle stays null when the launching intent has no extras; the getBundle helpers fall back
     * to defaults in that case.
     */
    protected void initParam() {
        gson = new Gson();
        intent = getIntent();
        bundle = intent == null ? null : intent.getExtras();
    }

    /**
     * 实现状态栏的透明
     */
    private void setTouMing() {
        // Uses the bg_lucency drawable as the status bar background and also applies the style to
        // the navigation bar, with navigationDark turned off.
        UltimateBar.Companion.with(this)
                .statusDrawable2(this.getResources().getDrawable(R.drawable.bg_lucency))
                .applyNavigation(true)
                .navigationDark(false)
                .create().immersionBar();
    }


    public void startActivity(Class classz) {
        startActivity(new Intent(this, classz));
    }

    /**
     * A null bundle falls back to a plain launch with no extras.
     */
    public void startActivity(Class classz, Bundle bundle) {
        if (bundle != null) {
            Intent intent = new Intent(this, classz);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            startActivity(classz);
        }
    }

    /**
     * The result comes back through onActivityResult with the same request code.
     */
    public void startActivityResult(Class classz, int code) {
        Intent intent = new Intent(this, classz);
        startActivityForResult(intent, code);
    }


    /**
     * Sets a white window background, then on API 23 and above chooses the system UI flags: both
     * modes lay content out behind the status bar, true adds SYSTEM_UI_FLAG_LIGHT_STATUS_BAR for
     * dark icons, and false uses LAYOUT_STABLE instead. Below API 23 only the background changes.
     */
    public void setBlcakShow(boolean isBlackshow) {
        getWindow().getDecorView().setBackgroundResource(R.color.white);
        if (!isBlackshow) {
            if (android.os.Build.VERSION.SDK_INT >= 23) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        } else {
            if (android.os.Build.VERSION.SDK_INT >= 23) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    /**
     * Every MyBaseActivity that is registered gets each BaseEvent on the main thread; code 10000
     * finishes every one of them, and other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
        switch (event.getCode()) {
            case 10000:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
        ActivityCollector.getActivityCollector().finishActivity(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns an empty string when there are no extras, but a key that is missing from an existing
     * bundle yields null.
     */
    public String getBundleString(String key) {
        return bundle != null ? bundle.getString(key) : "";
    }

    /**
     * defText is returned both when there are no extras and when the key is absent.
     */
    public int getBundleInt(String key, int defText) {
        return bundle != null ? bundle.getInt(key, defText) : defText;
    }

    /**
     * Builds a new single-entry bundle, for example for startActivity(Class, Bundle); the
     * activity's own bundle is not touched.
     */
    public Bundle creatBundleString(String key, String text) {
        Bundle b = new Bundle();
        b.putString(key, text);
        return b;

    }

    /**
     * Callers must cast the result; it is null when there are no extras or no such key.
     */
    public Object getBundleSerializable(String key) {
        return bundle != null ? bundle.getSerializable(key) : null;
    }

    public boolean getBundleBoolean(String key, boolean defBoolean) {
        return bundle != null ? bundle.getBoolean(key, defBoolean) : defBoolean;
    }

    /**
     * fontScale能够影响TextView字体大小的，原本为1，当app里面改变系统配置的字体大小，fontScale就会随着改变
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calling getResources here resets the font scale to the default before the superclass
        // handles the change.
        if (newConfig.fontScale != 1)//非默认值
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        // Called on each resource lookup; when fontScale is not 1, for example 1.3 after the user
        // enlarges system fonts, a default configuration is applied so text keeps its designed
        // size.
        Resources res = super.getResources();
        if (res.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    public void finish() {
        super.finish();

    }

    @Override
    public void setContentView(int layoutResID) {
        // Each overload installs app_title as the real content and nests the caller's layout
        // inside title_layout; a layoutResID of 0 or less leaves only the title frame.
        super.setContentView(R.layout.app_title);
        init();
        if (layoutResID > 0) {
            LayoutInflater.from(this).inflate(layoutResID, this.title_layout, true);
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(R.layout.app_title);
        init();
        if (view != null) {
            this.title_layout.addView(view);
        }
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(R.layout.app_title);
        init();
        if (view != null) {
            this.title_layout.addView(view, params);
        }
    }


    /**
     * Binds the title views from app_title, so it must run after that layout is set, which each
     * setContentView overload does. Below API 23, where setBlcakShow sets no flags, the header
     * gets a gray background. The left title text acts as a back button by default, and setBack
     * can replace that listener.
     */
    private void init() {
        this.title_layout = (LinearLayout) findViewById(R.id.title_layout);
        this.rl_title = (RelativeLayout) findViewById(R.id.rl_title);
        this.tv_Left = (TextView) findViewById(R.id.tv_left_title);
        this.tv_Right = (TextView) findViewById(R.id.tv_right_title);
        this.rl_header = (RelativeLayout) findViewById(R.id.rl_header_title);
        this.tv_title = (TextView) findViewById(R.id.tv_title);
        this.view_bottom_title = findViewById(R.id.view_bottom_title);
        this.mIvRight = (ImageView) findViewById(R.id.iv_right_title);
        this.iv_right_title_two = (ImageView) findViewById(R.id.iv_right_title_two);
        this.tv_test = (TextView) findViewById(R.id.tv_test_content);
        if (android.os.Build.VERSION.SDK_INT < 23) {
            rl_header.setBackgroundResource(R.color.main_color_gray);
        }
        setBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyBaseActivity.this.onBackPressed();
            }
        });
    }

    /**
     * Receives only touches that no view consumed; while a view has focus and the input service is
     * available, it hides the soft keyboard and returns hideSoftInputFromWindow's result instead
     * of calling super.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = null;
            if (Build.VERSION.SDK_INT >= 3) {
                inputMethodManager = (InputMethodManager) getSystemService("input_method");
            }
            if (Build.VERSION.SDK_INT >= 3 && inputMethodManager != null) {
                return inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
            }
        }
        return super.onTouchEvent(event);
    }


    /*
     * 设置标题是否显示
     * */
    public void showTitle(boolean isShow) {
        // GONE hides the whole title container and frees its space in the layout.
        rl_title.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public ImageView getmIvRight() {
        return mIvRight;
    }

    public ImageView getIv_right_title_two() {
        return iv_right_title_two;
    }


    //******************************************这里都是设置标题范围内，按钮，文字点击事件以及**************************************
    public void setBack(View.OnClickListener onClickListener) {
        tv_Left.setOnClickListener(onClickListener);
    }

    /**
     * Takes a View visibility constant such as View.GONE.
     */
    public void showBack(int visibility) {
        tv_Left.setVisibility(visibility);
    }

    public void showHeader(boolean show) {
        rl_header.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    //********************************标题范围内，对文字还有相关设置***************************************************************
    public void setTitleText(int textId) {
        tv_title.setText(textId);
    }

    public void setTitleText(String text) {
        tv_title.setText(text);
    }

    public void setTitleOnClicker(View.OnClickListener onClickListener) {
        tv_title.setOnClickListener(onClickListener);
    }

    /**
     * Shows the drawable to the right of the title; the bounds are set to its minimum size because
     * setCompoundDrawables draws nothing without bounds.
     */
    public void setTitleShow(int rid) {
        Drawable rightDrawble = getResources().getDrawable(rid);
        rightDrawble.setBounds(0, 0, rightDrawble.getMinimumWidth(), rightDrawble.getMinimumHeight());
        tv_title.setCompoundDrawables(null, null, rightDrawble, null);

    }


    public void setLeftText(int textId) {
        tv_Left.setText(textId);
    }

    /*
     * 设置标题区域右侧图标
     * */
    public void setRightImg(Drawable image) {
        // Unlike setTitleShow, this sizes the icon from its intrinsic bounds, and a null image
        // clears it.
        tv_Right.setCompoundDrawablesWithIntrinsicBounds(null, null, image, null);
    }

    public void setRightText(String text) {
        tv_Right.setText(text);
    }

    /**
     * 右侧文字是否可点击
     *
     * @param clickerable
     */
    public void setRightClickerable(boolean clickerable) {
        tv_Right.setEnabled(clickerable);
    }

    public void setRightButton(View.OnClickListener onClickListener) {
        tv_Right.setOnClickListener(onClickListener);
    }


    /**
     * INVISIBLE keeps the divider's space, unlike the GONE used by showTitle and showHeader.
     */
    public void setBottomShow(boolean isShow) {
        if (isShow) {
            view_bottom_title.setVisibility(View.VISIBLE);
        } else {
            view_bottom_title.setVisibility(View.INVISIBLE);
        }
    }


    //****************************************************************activity内切换fragment*****************************************************
    public void addFragment(Fragment fragment, int layoutId) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (!fragment.isAdded()) {
            fragmentTransaction.add(layoutId, fragment);
        }
        for (Fragment fragment1 : getSupportFragmentManager().getFragments())
            if (fragment1.isAdded() && fragment1 != fragment) {
                fragmentTransaction.hide(fragment1);
            }
        fragmentTransaction.show(fragment);
        fragmentTransaction.commitAllowingStateLoss();
        getSupportFragmentManager().executePendingTransactions();
    }

    /*
     * 权限控制
     * */
    public boolean checkPermissions(String... pers) {
        // True only if every listed permission is already granted; it never requests any.
        if (EasyPermissions.hasPermissions(this, pers)) {
            return true;
        } else {
            return false;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 隐藏系统键盘
     */
    public void closeSoftKeybord(EditText mEditText, Context mContext) {
        // Uses the given context's input method service and does nothing if that service is
        // unavailable.
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
    }

    private void settest() {
    }

}
