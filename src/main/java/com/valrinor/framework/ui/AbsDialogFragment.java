/*
 * Base for plain dialog fragments built on a data-binding layout, offering the same presenter,
 * TaskHelper, loading, permission and child-fragment helpers as AbsBottomDialogFragment. onCreate
 * registers the lazily made presenter and TaskHelper as lifecycle observers. onCreateView runs
 * initStatus, inflates getLayoutResId(), builds the loading dialog and child fragment manager, and
 * then calls initialize(). onActivityCreated makes the dialog window background transparent, and
 * setLightMode lets subclasses style that window's status bar. Two show overloads either add the
 * fragment as a dialog or place it inside a given container.
 */
package com.valrinor.framework.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.valrinor.framework.R;
import com.valrinor.framework.abs.contract.BaseContract;
import com.valrinor.framework.mvchelper.task.TaskHelper;
import com.valrinor.framework.ui.dialog.loading.LoadingDialog;
import com.valrinor.framework.utils.DensityUtil;
import com.valrinor.framework.utils.ToastUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class AbsDialogFragment<PRESENTER extends BaseContract.BasePresenter>
        extends DialogFragment implements BaseContract.BaseView {

    public AbsActivity activity;
    public final String TAG = this.getClass().getSimpleName();
    protected ViewDataBinding rootDataBinding;
    protected boolean isVisible = false;
    /**
     * 当前界面是否隐藏，与viewpager有关
     */
    private boolean isHidden = true;
    /**
     * Set the first time onHiddenChanged shows the fragment; while true, onResume skips freshUI.
     */
    private boolean isLoad = false;
    protected int statusBarHeight;
    protected PRESENTER presenter;
    protected TaskHelper taskHelper;

    protected LoadingDialog loadingDialog;
    private Handler handler;
    protected FragmentManager fragmentManager;

    protected Bundle savedInstanceStat;
    /**
     * Collects the not-yet-granted permissions of the latest judgePermission call only, since each
     * call clears it first.
     */
    private List<String> permissionsList = new ArrayList<>();
    /**
     * Children added through addFragment, kept so later calls can hide each one still added.
     */
    private List<AbsV4Fragment> fragments = new ArrayList<>();

    public abstract int getLayoutResId();

    protected abstract void initialize();

    /**
     * May return null, in which case no presenter observer is attached and getPresenter keeps
     * asking on each call.
     */
    protected abstract PRESENTER initPresenter();

    /**
     * Called from onCreateView before inflation and again whenever onHiddenChanged shows the
     * fragment; empty by default.
     */
    protected void initStatus() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PRESENTER presenter = getPresenter();
        if (presenter != null) {
            getLifecycle().addObserver(presenter);
        }
        getLifecycle().addObserver(getTaskHelper());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // DialogFragment opens no dialog when the fragment is added to a container through
        // show(manager, containerId), so getDialog() is null there and the window styling is
        // skipped.
        if (getDialog() != null) {
            getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires an AbsActivity host; any other host throws ClassCastException.
        activity = (AbsActivity) getActivity();
        savedInstanceStat = savedInstanceState;
        // initStatus runs before inflation, so rootDataBinding is still unset at this point.
        initStatus();
        rootDataBinding = DataBindingUtil.inflate(inflater, getLayoutResId(), container, false);

        loadingDialog = new LoadingDialog(getActivity());
        statusBarHeight = DensityUtil.getStatusBarHeight(activity);
        fragmentManager = getChildFragmentManager();
        initialize();
        return rootDataBinding.getRoot();
    }

    @SuppressLint("ObsoleteSdkInt")
    protected void setLightMode(@ColorInt int statusColor, boolean statusIsDark, boolean transparent) {
        // Does nothing without a dialog or window, for example before the dialog exists or when
        // the fragment is embedded in a container.
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        // setStatusBarColor and the flags below need API 21; on older devices the method changes
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Any translucent status flag is cleared first; only the branches below that need it
            // set it again.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // statusIsDark asks for dark status-bar icons through SYSTEM_UI_FLAG_LIGHT_STATUS_BAR,
            // which exists only from API 23, so API 21 and 22 fall back to a translucent bar or a
            // full-screen layout without dark icons.
            if (statusIsDark) {
                if (transparent) {
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
                        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Each setSystemUiVisibility call replaces the decor view's whole flag
                        // set, so flags set earlier are cleared.
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {//API 22 6.0以下另作处理
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }
                } else {
                    // Without transparency, API 21 and 22 get no change to the decor view flags
                    // here.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                }
            } else {
                if (transparent) {
                    // Only API 21 reaches this branch, because the outer check excludes anything
                    // lower.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    } else {
                        // LAYOUT_FULLSCREEN lets content extend under the status bar, and
                        // LAYOUT_STABLE keeps the insets from changing as bars show or hide.
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    }

                } else {
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
            }
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for setStatusBarColor to take effect.
            // Example: setLightMode(white, true, false) on API 23 sets only LIGHT_STATUS_BAR,
            // giving a white bar with dark icons.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(statusColor);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
        // Showing a hidden fragment reruns initStatus and freshUI and sets isLoad, so onResume
        // stops refreshing.
        if (!hidden) {
            initStatus();
            freshUI();
            isLoad = true;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        isHidden = true;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Example: isHidden starts true and isLoad false, so the first resume refreshes and clears
        // isHidden. onPause sets it again, so each resume refreshes until onHiddenChanged(false)
        // sets isLoad.
        if (isHidden && !isLoad) {
            freshUI();
            isLoad = false;
            isHidden = false;
        }

    }

    protected PRESENTER getPresenter() {
        // The first call, from onCreate, builds the presenter; later calls return the same object.
        if (presenter == null) {
            presenter = initPresenter();
        }
        return presenter;
    }


    public TaskHelper getTaskHelper() {
        // Created on first use, so any caller before or after onCreate gets the instance onCreate
        // registers.
        if (taskHelper == null) {
            taskHelper = new TaskHelper();
        }
        return taskHelper;
    }

    @Override
    public void showLoading(Object... objects) {
        loadingDialog.show();
        if (objects != null && objects.length > 0) {
            loadingDialog.setOnDismissListener(dialogInterface -> getTaskHelper().cancel(objects));
        }
    }

    @Override
    public void dismissLoading(Object... objects) {
        // The tags are ignored. If the dialog was showing, dismissing it also runs the listener
        // set by showLoading.
        loadingDialog.dismiss();
    }

    @Override
    public void taskFailure(Object tag, Exception e) {
        ToastUtils.show(e.getMessage());
    }

    /**
     * 防止调用时view还没初始化，却为null
     *
     * @param runnable
     */
    protected final void postRunnable(final Runnable runnable) {
        // Defers the task to a later looper pass and skips it if the fragment was removed in the
        // meantime.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) return;
                runnable.run();
            }
        });
    }

    public Handler getHandler() {
        if (handler == null) {
            // Bound to the looper of the thread making the first call.
            handler = new Handler();
        }
        return handler;
    }

    /**
     * 延时执行，fragment未添加时不执行
     *
     * @param runnable
     * @param delayMillis
     */
    protected final void postDelayed(final Runnable runnable,
                                     long delayMillis) {
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) return;
                runnable.run();
            }
        }, delayMillis);
    }

    /**
     * 判断权限
     * 使用说明：
     * 你需要先在AndroidManifest.xml中加上你要申请的权限
     * 然后在需要请求权限的地方调用：judgePermission(你的请求码,你请求的权限1,你请求的权限2);
     * //判断所有权限的申请结果
     */
    public void judgePermission(int requestCode, String... permissionsArray) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissionsList.clear();//每次申请前先清空下
            for (String permissions : permissionsArray
            ) {
                // getActivity() must be non-null, so this works only while the fragment is
                // attached.
                if (getActivity().checkSelfPermission(permissions)
                        != PackageManager.PERMISSION_GRANTED) {
                    //没权限
                    permissionsList.add(permissions);
                }
            }
            if (permissionsList.size() == 0) {//所有权限已通过
                requestPermissionSuccess(requestCode);
            } else {//有权限没有通过，需要申请
                // Only the missing permissions are requested, and the result arrives in
                // onRequestPermissionsResult with the same requestCode.
                requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), requestCode);
            }
        } else {

            // Permissions below API 23 are granted at install time, so success is reported
            // immediately.
            requestPermissionSuccess(requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        //测试权限是否申请通过
        if (grantResults.length == 0) {
            requestPermissionFailure(requestCode);
            return;
        }
        for (int i = 0; i < grantResults.length; i++) {
            // One denial reports failure and stops. An empty grantResults array, as on a cancelled
            // request, counts as failure.
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                requestPermissionFailure(requestCode);
                // The toast follows the failure callback regardless of what a subclass does there.
                ToastUtils.show(getResources().getString(R.string.need_permission));
                return;
            }
        }
        requestPermissionSuccess(requestCode);
    }

    /**
     * 需要先判断后在权限申请通过的方法体中去进行新发
     *
     * @param requestCode
     */
    public void requestPermissionSuccess(int requestCode) {

    }

    /**
     * 权限申请不通过，可以选择给用户一个友好的提示
     *
     * @param requestCode
     */
    public void requestPermissionFailure(int requestCode) {
    }

    /**
     * 重要：AbsV4Fragment嵌套发送不同fragment由内部管理该
     * R.id.contain跳转对应的view
     *
     * @param fragment
     */
    protected void addFragment(AbsV4Fragment fragment, int containerViewId) {
        // All hides and the show or add share one transaction, committed allowing state loss, so
        // it does not throw after the state is saved.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (AbsV4Fragment absV4Fragment : fragments) {
            if (absV4Fragment.isAdded()) {
                transaction.hide(absV4Fragment);
            }
        }
        if (fragment.isAdded()) {
            transaction.show(fragment).commitAllowingStateLoss();
        } else {
            // Only a first add goes on the back stack; re-showing an existing child records
            // nothing.
            transaction.addToBackStack(null);
            transaction.add(containerViewId, fragment).commitAllowingStateLoss();
            fragments.add(fragment);
        }
    }


    /**
     * 将fragment回退栈清空
     * 这个方法回退直到fragmentManager的back stack被弹出
     * 其实自己可以实现为回退多少
     */
    protected void clearFragment() {
        // Each synchronous pop lowers the count, so the loop ends once the stack is empty.
        while (fragmentManager.getBackStackEntryCount() != 0) {
            fragmentManager.popBackStackImmediate();
        }
    }

    /**
     * 增加布局的刷新
     */
    public void freshUI() {

    }

    /**
     * 发送fragmentManager的时候解除onDiamiss锁定
     *
     * @param manager
     */
    public void show(FragmentManager manager) {
        /**
         * 获取私有成员，以便于解锁
         */
        try {
            // Sets mDismissed false and mShownByMe true through reflection, as DialogFragment.show
            // does, then adds the fragment under "TipDialog" allowing state loss. If a field is
            // missing, the exception is printed and nothing is added.
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            Field shown = DialogFragment.class.getDeclaredField("mShownByMe");
            dismissed.setAccessible(true);
            dismissed.set(this, false);
            shown.setAccessible(true);
            shown.set(this, true);
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, "TipDialog");
            ft.commitAllowingStateLoss();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 用于嵌套在指定容器
     *
     * @param manager
     * @param containerId 显示视图所在viewGroup id
     */
    public void show(FragmentManager manager, int containerId) {
        /**
         * 获取私有成员，以便于解锁
         */
        try {
            // Same flag setup as show(FragmentManager), but the fragment goes into the view group
            // with id containerId and no tag. DialogFragment treats a fragment added to a
            // container as embedded and opens no dialog window.
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            Field shown = DialogFragment.class.getDeclaredField("mShownByMe");
            dismissed.setAccessible(true);
            dismissed.set(this, false);
            shown.setAccessible(true);
            shown.set(this, true);
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(containerId,this);
            ft.commitAllowingStateLoss();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks cover a fragment destroyed before its view was created.
        if (rootDataBinding != null) {
            rootDataBinding.unbind();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }


}
