/*
 * Supplies the shared base for fragments: onCreateView inflates the subclass layoutId, stores the
 * host activity in mContext and registers with EventBus, and onViewCreated then calls initView
 * once the view exists. The EventBus registration is undone in onDestroyView, so it follows the
 * view's lifetime rather than the fragment's. A lazily created popup serves as the progress
 * dialog; it is posted to the host's decor view and dismissed on pause.
 */
package cn.sinata.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import cn.sinata.utils.DialogUtil;
import cn.sinata.utils.EasePopup.EasyPopup;
import cn.sinata.xldutils.R;
import cn.sinata.xldutils.fragment.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class MyBaseFragment extends BaseFragment {
    protected final int PAGE_SIZE = 10;
    protected int pageNumber = 1;//创建一个控制加载更多所用的Page，默认为第一页
    public EasyPopup easyPopup;
    public FragmentActivity mContext;

    /**
     * Returning 0 leaves the layout choice to layoutId, which the onCreateView override below
     * inflates.
     */
    @Override
    protected int getContentViewLayoutID() {
        return 0;
    }

    public abstract int layoutId();

    public abstract void initView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false so the fragment manager attaches the view to container itself.
        View view = LayoutInflater.from(getActivity()).inflate(layoutId(), container, false);
        // mContext is set only here, so startActivity stays unusable before onCreateView runs.
        mContext = getActivity();
        // Paired with unregister in onDestroyView; if the view is recreated, registration happens
        // again after the previous unregister.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void startActivity(Class classz) {
        Intent intent = new Intent(mContext, classz);
        startActivity(intent);
    }

    @Override
    protected void onFirstVisibleToUser() {

    }

    @Override
    protected void onVisibleToUser() {

    }

    @Override
    protected void onInvisibleToUser() {

    }

    /**
     * Returns early if the popup is already showing or the host activity or its window is gone;
     * the show is posted to the decor view, and any exception raised while posting is ignored.
     */
    @Override
    public void showDialog() {
        if (easyPopup == null) {
            easyPopup = DialogUtil.INSTANCE.getPopupwindow(getActivity(), R.layout.progress_dialog_main);
        }
        if (easyPopup.isShowing()) {
            return;
        }
        FragmentActivity activity=getActivity();
        if (null==activity||null==activity.getWindow()){
            return;
        }
        try {
            getActivity().getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {

                    easyPopup.showCenter(getActivity().getWindow().getDecorView());
                }
            });
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != easyPopup && easyPopup.isShowing()) {
            easyPopup.dismiss();
        }
    }

    @Override
    public void dismissDialog() {
        // Creates the popup if needed so dismiss always has a target, even if showDialog was never
        // called.
        if (easyPopup == null) {
            easyPopup = DialogUtil.INSTANCE.getPopupwindow(getActivity(), R.layout.progress_dialog_main);
        }
        easyPopup.dismiss();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Left empty; this is the subscriber method that EventBus finds when the fragment registers,
     * and subclasses may override it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {

    }
}
