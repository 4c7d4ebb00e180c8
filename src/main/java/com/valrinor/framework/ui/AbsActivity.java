/*
 * Base activity for presenter-driven screens. onCreate colours the status bar, locks portrait
 * unless isScreenPortrait returns false, creates the loading dialog and fragment manager, and
 * registers the lazily created presenter and TaskHelper as lifecycle observers. It also provides a
 * runtime-permission flow: judgePermission may call requestPermissions, and
 * onRequestPermissionsResult then calls the success or failure hooks. Other features are hide/show
 * fragment switching, back handling that pops the fragment back stack before finishing, keyboard
 * hiding on taps outside the focused field, and a double-press exit. Showing the loading dialog
 * with tags ties its dismissal to cancelling those tasks.
 */
package com.valrinor.framework.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.valrinor.framework.R;
import com.valrinor.framework.abs.contract.BaseContract;
import com.valrinor.framework.mvchelper.task.TaskHelper;
import com.valrinor.framework.ui.dialog.loading.LoadingDialog;
import com.valrinor.framework.utils.ToastUtils;
import com.valrinor.framework.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 这个基类仅用于继承于动态框架功能的Activity。
 * 方便拓展
 * 方便修改
 * 方便集中统计管理
 */
@SuppressWarnings("All")
public abstract class AbsActivity<PRESENTER extends BaseContract.BasePresenter> extends AppCompatActivity implements BaseContract.BaseView {

    /**
     * Object.toString gives the class name plus an identity hash, so each activity instance gets a
     * distinct tag.
     */
    public final String TAG = toString();
    /*存放FragmentManager，禁止直接使用*/
    public FragmentManager fragmentManager;
    /**
     * Created in onCreate, so showLoading, dismissLoading and onDestroy rely on onCreate having
     * run first.
     */
    protected LoadingDialog loadingDialog;
    protected boolean isTouchHide = true;
    /**
     * Bound to the main looper; onDestroy removes every pending callback and message posted to it.
     */
    protected Handler handler = new Handler(Looper.getMainLooper());
    //存放权限
    private List<String> permissionsList = new ArrayList<>();
    private PRESENTER presenter;
    private TaskHelper taskHelper;
    protected  ViewDataBinding rootDataBinding;
    /**
     * Holds the bundle from the latest onCreate for subclasses, null on a fresh start.
     */
    protected Bundle savedInstanceState;
    /**
     * Time in ms of the last back press counted by twoClickExit; starting at 0 makes the first
     * press always show the toast.
     */
    private long firstTime;

    public Bundle getSavedInstanceState() {
        return savedInstanceState;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Opaque status bar in the title colour with dark icons where the API level supports them.
        setLightMode(getResources().getColor(R.color.title_bg_color), true, false);

        //设置应用屏幕方向
        if(isScreenPortrait()){
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        loadingDialog = new LoadingDialog(this);
        fragmentManager = getSupportFragmentManager();

        this.savedInstanceState = savedInstanceState;
        // getPresenter creates the presenter here through initPresenter; a null presenter is
        // simply not registered.
        if (getPresenter() != null) {
            getLifecycle().addObserver(getPresenter());
        }
        getLifecycle().addObserver(getTaskHelper());
    }


    /**
     * 设置 light 模式下状态栏
     *
     * @param statusBarColor 状态栏颜色
     * @param lightMode      light mode 状态栏模式，false 则为 dark mode
     * @param isTranslucent  是否透明状态栏
     */
    public void setLightMode(@ColorInt int statusBarColor,  boolean lightMode, boolean isTranslucent) {
        // Below API 21 nothing changes, since setStatusBarColor and these flags need Lollipop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // 取消状态栏透明
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (lightMode) {
                if (isTranslucent) {
                    // 透明状态栏与字体黑色
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
                        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        window.getDecorView().setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);// 设置状态栏为白色背景，黑色字体
                    } else {// 布局延伸到状态栏下
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }
                } else { // 不透明
                    // On API 21 and 22 an opaque light-mode bar only gets its colour; the icons
                    // stay light.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                }
            } else {
                if (isTranslucent) {
                    // 透明状态栏与字体白色
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    } else {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }
                } else { // 不透明
                    // Setting LAYOUT_STABLE alone replaces any earlier visibility flags, which
                    // clears LIGHT_STATUS_BAR and gives light icons.
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
            }
            // Required before setStatusBarColor so the window draws the status bar background
            // itself.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(statusBarColor);// 提早设置状态栏颜色
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN the keyboard is hidden when Utils reports the tap falls outside the
        // focused view, then normal dispatch continues. Other actions go to the window and then
        // onTouchEvent.
        if (isTouchHide) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                View v = getCurrentFocus();
                if (Utils.isShouldHideInput(v, ev)) {
                    Utils.hideInputMethod(this);
                }
                return super.dispatchTouchEvent(ev);
            }
            // 必不可少，否则所有的组件都不会有TouchEvent了
            if (getWindow().superDispatchTouchEvent(ev)) {
                return true;
            }
            return onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * Lazy creation; if initPresenter returns null it is called again on each later getPresenter
     * call.
     */
    public PRESENTER getPresenter() {
        if (presenter == null) {
            presenter = initPresenter();
        }
        return presenter;

    }

    protected abstract PRESENTER initPresenter();

    //此处动态申请权限成功时进行一定处理操作 默认为无任何操作 供需时操作
    public void requestPermissionSuccess(int req) {

    }

    public void requestPermissionFailure(int req) {

    }

    /**
     * Collects the permissions not yet granted into the shared list. If none remain, or below API
     * 23, requestPermissionSuccess runs at once. Otherwise only the missing ones are requested
     * with req as the request code, and the outcome arrives in onRequestPermissionsResult.
     * Example: with CAMERA granted and storage not, only storage is requested.
     */
    public void judgePermission(int req, String... str) {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= Build.VERSION_CODES.M) {
            permissionsList.clear();

            for (String s : str) {
                if (checkSelfPermission(s) != PackageManager.PERMISSION_GRANTED) {
                    permissionsList.add(s);
                }
            }
            if (permissionsList.size() == 0) {
                requestPermissionSuccess(req);
            } else {
                requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), req);
            }
        } else {
            requestPermissionSuccess(req);
        }
    }

    /**
     * True when every listed permission is granted, when none are passed, or below API 23; false
     * at the first missing one.
     */
    protected boolean checkPermission(String... str) {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= Build.VERSION_CODES.M) {
            for (String s : str) {
                if (checkSelfPermission(s) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public TaskHelper getTaskHelper() {
        if (taskHelper == null) taskHelper = new TaskHelper();
        return taskHelper;
    }

    @Override
    public void showLoading(Object... tag) {
        if (!isFinishing()) {
            loadingDialog.show();
            if (tag != null && tag.length > 0) {
                // Dismissing the dialog, even by the user, cancels the tasks with these tags;
                // calls without tags leave any earlier listener in place.
                loadingDialog.setOnDismissListener((dialog) -> getTaskHelper().cancel(tag));
            }
        }
    }


    @Override
    public void dismissLoading(Object... tag) {
        loadingDialog.dismiss();
    }

    @Override
    public void taskFailure(Object tag, Exception e) {
        ToastUtils.show(e.getMessage());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array means the request was interrupted, which is reported as failure.
        if (grantResults.length == 0) {
            requestPermissionFailure(requestCode);
            return;
        }
        // A single denied entry reports failure and shows a toast; success is reported only when
        // all entries are granted.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                requestPermissionFailure(requestCode);
                ToastUtils.show(getResources().getString(R.string.need_permission));
                return;
            }
        }
        requestPermissionSuccess(requestCode);
    }


    /**
     * 加载Fragment 隐藏其他界面
     *  @param fragment    界面
     * @param containerId containerId
     * @param name        fragment 的 tag
     */
    protected void addFragment(Fragment fragment, int containerId, String name) {
        // Every other added fragment is hidden and marked not visible. An already-added target is
        // just shown, with no new back-stack entry. A new one is added with one back-stack entry
        // that onBackPressed later counts. commitAllowingStateLoss lets this run after state is
        // saved, at the cost of the change possibly being lost on restore.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        List<Fragment> aefr = fragmentManager.getFragments();
        for (Fragment absFragmentActivity : aefr) {
            if (absFragmentActivity.isAdded() && absFragmentActivity != fragment) {
                ft.hide(absFragmentActivity);
                absFragmentActivity.setUserVisibleHint(false);
            }
        }
        if (fragment.isAdded()) {
            ft.show(fragment).commitAllowingStateLoss();
        } else {
            ft.addToBackStack(null);
            ft.add(containerId, fragment, name).commitAllowingStateLoss();
        }
        fragment.setUserVisibleHint(true);
    }

    /**
     * 加载AbsV4Fragment 隐藏其他界面
     *  @param fragment    界面
     * @param containerId containerId
     */
    protected void addFragment(AbsV4Fragment fragment, int containerId) {
        // Uses the fragment's own TAG as its tag, so findFragmentByTag can locate it.
        addFragment(fragment, containerId, fragment.TAG);
    }

    protected void addFragment(Fragment fragment, int containerId) {
        addFragment(fragment, containerId, null);
    }

    /**
     * 移除一个fragment
     *
     * @param fragment fragment
     */
    protected Fragment removeFragment(Fragment fragment) {
        // commitNow removes the fragment synchronously, so the getFragments calls that follow
        // already exclude it.
        if (fragmentManager.getFragments().contains(fragment)) {
            fragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
        }
        Fragment showF = null;
        // The last fragment in the manager's list is shown and all others hidden; the method
        // returns that fragment, or null when none remain.
        if (fragmentManager.getFragments().size() >= 1) {
            showF = fragmentManager.getFragments().get(fragmentManager.getFragments().size() - 1);
            for (Fragment frag : fragmentManager.getFragments()) {
                if (showF == frag) {
                    fragmentManager.beginTransaction().show(frag).commitAllowingStateLoss();
                } else {
                    fragmentManager.beginTransaction().hide(frag).commitAllowingStateLoss();
                }
            }
        }
        return showF;
    }

    /**
     * 清空回退栈中的fragment
     */
    protected void clearFragment() {
        // Pops synchronously until the back stack is empty, so the loop condition sees each pop.
        while (fragmentManager.getBackStackEntryCount() != 0) {
            fragmentManager.popBackStackImmediate();
        }
    }

    /**
     * 设置状态栏透明
     *
     * @param on 是否透明
     */
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // ORs in or masks out only the translucent-status bit and leaves the other window flags
        // unchanged.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar home button goes through closeActivity, so it behaves like the back key.
        if (item.getItemId() == android.R.id.home) {
            closeActivity();
        }
        return super.onOptionsItemSelected(item);
    }

    protected void closeActivity() {
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every callback and message, so none run after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        // Dismissing here keeps the dialog from outliving its window.
        loadingDialog.dismiss();
        if(rootDataBinding!=null){
            rootDataBinding.unbind();
        }
    }

    /**
     * 如果需要屏幕横屏需要重写 返回false
     * @return 是否竖屏
     */
    public  boolean isScreenPortrait(){
        // Returning true makes onCreate force portrait; override with false to leave orientation
        // free.
        return true;
    }
    @Override
    public void onBackPressed() {
        hideSoftInput();
        // With more than one back-stack entry the top one is popped; at one or zero entries the
        // activity finishes, so the first fragment added is never popped. Example: after three
        // addFragment calls with new fragments, two presses pop to one entry and the third press
        // finishes.
        int fragmentSize = fragmentManager.getBackStackEntryCount();
        if (fragmentSize > 1) {
            fragmentManager.popBackStackImmediate();
            fragmentManager.getFragments().remove(fragmentManager.getFragments().size() - 1);
        } else {
            finish();
        }
    }

    protected void hideSoftInput() {
        // peekDecorView returns null when the window's decor has not been created yet, and then
        // there is no keyboard to hide.
        View focusView = getWindow().peekDecorView();
        if (null != focusView) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Takes a View so it can be wired from a layout's onClick attribute.
     */
    public void onBackPressed(View view) {
        onBackPressed();
    }

    /**
     * 退出程序到桌面
     */
    protected void exitHome() {
        // Starts the home screen with ACTION_MAIN and CATEGORY_HOME without finishing this
        // activity, so it stays in its task.
        hideSoftInput();
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        home.addCategory(Intent.CATEGORY_HOME);
        startActivity(home);
    }

    /**
     * 双击退出程序
     */
    public void twoClickExit() {
        long secondTime = System.currentTimeMillis();
        // A second press within 2000 ms calls the framework onBackPressed directly, skipping this
        // class's fragment popping. Example: with firstTime 0, a press at 10000 shows the toast
        // and stores 10000; a press at 11500 (1500 ms later) exits.
        if (secondTime - firstTime > 2000) {
            ToastUtils.show(R.string.press_again_to_exit_the_program);
            firstTime = secondTime;
        } else {
            super.onBackPressed();
        }
    }
}
