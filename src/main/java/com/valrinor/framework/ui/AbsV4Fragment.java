/*
 * Base for plain fragments that inflate a data-binding layout once and can reuse that view when
 * the view is recreated. A lazily made presenter and TaskHelper observe the lifecycle. onCreate
 * registers those observers. onCreateView runs initStatus every time, but when isLazyLoadView() is
 * true and contentView exists it returns that view without inflating or calling initialize()
 * again. The isHidden and isLoad flags, shared by onHiddenChanged, onPause and onResume, decide
 * when freshUI() runs.
 */
package com.valrinor.framework.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.valrinor.framework.R;
import com.valrinor.framework.abs.contract.BaseContract;
import com.valrinor.framework.mvchelper.task.TaskHelper;
import com.valrinor.framework.ui.dialog.loading.LoadingDialog;
import com.valrinor.framework.utils.DensityUtil;
import com.valrinor.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsV4Fragment<PRESENTER extends BaseContract.BasePresenter>
        extends Fragment implements BaseContract.BaseView {
    /**
     * Fragment.toString() includes per-instance details beyond the class name, so two instances of
     * one class get different tags.
     */
    public final String TAG = this.toString();
    protected boolean isVisible = false;
    /**
     * 当前界面是否隐藏，与viewpager有关
     */
    private boolean isHidden = true;
    private boolean isLoad = false;
    /**
     * Bound when the fragment is constructed, to the looper of the constructing thread.
     */
    protected Handler handler = new Handler(Looper.myLooper());
    protected int statusBarHeight;
    /**
     * Subclasses reach the presenter only through getPresenter, which builds it on first use.
     */
    private PRESENTER presenter;
    private TaskHelper taskHelper;
    protected LoadingDialog loadingDialog;

    public abstract int getLayoutResId();

    protected abstract void initialize();

    protected abstract PRESENTER initPresenter();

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

    //NOTE 为true时复用已创建的contentView，不再重复inflate和initialize
    protected boolean isLazyLoadView() {
        // Returning false makes every onCreateView inflate a new layout and rerun initialize.
        return true;
    }

    public AbsActivity activity;
    protected ViewDataBinding rootDataBinding;
    /**
     * Root of the first inflated layout, kept after the view is destroyed so onCreateView can
     * return it again.
     */
    protected View contentView;
    protected FragmentManager fragmentManager;

    protected Bundle savedInstanceStat;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (AbsActivity) getActivity();
        savedInstanceStat = savedInstanceState;
        // initStatus runs on every view creation, including a reused view.
        initStatus();
        // Reuse skips everything below, so loadingDialog, statusBarHeight and fragmentManager keep
        // the values from the first inflation.
        if (isLazyLoadView() && contentView != null) {
            return contentView;
        }
        rootDataBinding = DataBindingUtil.inflate(inflater, getLayoutResId(), container, false);
        contentView = rootDataBinding.getRoot();
        loadingDialog = new LoadingDialog(getActivity());
        statusBarHeight = DensityUtil.getStatusBarHeight(activity);
        fragmentManager = getChildFragmentManager();
        //给initialize正常view初始化加载逻辑
        initialize();
        //返回inflater.inflate(这个getLayoutResId().的布局
        return contentView;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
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
        if (isHidden && !isLoad) {
            // Example: the first resume refreshes because isHidden starts true and isLoad false.
            // Every pause sets isHidden again, so resumes keep refreshing until
            // onHiddenChanged(false) sets isLoad.
            freshUI();
            isLoad = false;
            isHidden = false;
        }

    }

    @Override
    public void showLoading(Object... objects) {
        // Needs a created view, since loadingDialog is made in onCreateView. With tags, closing
        // the dialog cancels those tasks.
        loadingDialog.show();
        if (objects != null && objects.length > 0) {
            loadingDialog.setOnDismissListener(dialogInterface -> getTaskHelper().cancel(objects));
        }
    }

    @Override
    public void dismissLoading(Object... objects) {
        loadingDialog.dismiss();
    }

    @Override
    public void taskFailure(Object tag, Exception e) {
        ToastUtils.show(e.getMessage());
    }

    protected PRESENTER getPresenter() {
        if (presenter == null) {
            presenter = initPresenter();
        }
        return presenter;
    }


    public TaskHelper getTaskHelper() {
        if (taskHelper == null) {
            taskHelper = new TaskHelper();
        }
        return taskHelper;
    }

    /**
     * 判断权限
     * 使用说明：
     * 你需要先在AndroidManifest.xml中加上你要申请的权限
     * 然后在需要请求权限的地方调用：judgePermission(你的请求码,你请求的权限1,你请求的权限2);
     * //判断所有权限的申请结果
     */
    private List<String> permissionsList = new ArrayList<>();

    public void judgePermission(int requestCode, String... permissionsArray) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissionsList.clear();//每次申请前先清空下
            for (String permissions : permissionsArray
            ) {
                if (getActivity().checkSelfPermission(permissions)
                        != PackageManager.PERMISSION_GRANTED) {
                    //没权限
                    permissionsList.add(permissions);
                }
            }
            if (permissionsList.size() == 0) {//所有权限已通过
                requestPermissionSuccess(requestCode);
            } else {//有权限没有通过，需要申请
                // Only the missing permissions are requested; the answer comes to
                // onRequestPermissionsResult with the same requestCode.
                requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), requestCode);
            }
        } else {
            requestPermissionSuccess(requestCode);
        }
    }

    /**
     * Checks without requesting. It returns true below API 23, or when every permission is
     * granted, including an empty list, and false at the first one missing. Example: with A
     * granted and B not, checkPermission(A, B) returns false.
     */
    protected boolean checkPermission(String... permissionsArray) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permissions : permissionsArray
            ) {
                if (getActivity().checkSelfPermission(permissions)
                        != PackageManager.PERMISSION_GRANTED) {
                    //没权限
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        //测试权限是否申请通过
        if (grantResults.length == 0) {
            requestPermissionFailure(requestCode);
            return;
        }
        for (int i = 0; i < grantResults.length; i++) {
            // One denial reports failure and stops. An empty grantResults array counts as failure.
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                requestPermissionFailure(requestCode);
                // The toast is shown after the failure callback, whatever a subclass does there.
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
    protected void addFragment(Fragment fragment, int containerViewId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Hides every added child in the child manager except the target, including children not
        // added through this method.
        List<Fragment> list = fragmentManager.getFragments();
        for (Fragment f : list) {
            if (f.isAdded() && fragment != f) {
                transaction.hide(f);
            }
        }

        if (fragment.isAdded()) {
            transaction.show(fragment).commitAllowingStateLoss();
        } else {
            // Only a first add is put on the back stack, so back undoes the latest add.
            transaction.addToBackStack(null);
            transaction.add(containerViewId, fragment).commitAllowingStateLoss();
        }
    }


    /**
     * 将fragment回退栈清空
     * 这个方法回退直到fragmentManager的back stack被弹出
     * 其实自己可以实现为回退多少
     */
    protected void clearFragment() {
        // popBackStackImmediate is synchronous, so the count drops on each pass.
        while (fragmentManager.getBackStackEntryCount() != 0) {
            fragmentManager.popBackStackImmediate();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    protected void hideSoftInput() {
        View view;
        // peekDecorView returns null before the window's decor view exists, and then nothing is
        // hidden.
        view = getActivity().getWindow().peekDecorView();
        if (null != view) {
            InputMethodManager inputmanger = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED.
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void freshUI() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks cover a fragment destroyed before onCreateView ran; the loading dialog
        // is dismissed so it does not outlive the fragment.
        if (rootDataBinding != null) {
            rootDataBinding.unbind();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

}
