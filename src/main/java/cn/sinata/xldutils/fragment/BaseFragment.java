package cn.sinata.xldutils.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.sinata.xldutils.activitys.BaseActivity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base fragment of the library, with lazy visibility callbacks.
 * <p>
 * The fragment counts as visible to the user while it is resumed, not hidden, its user-visible
 * hint is set (ViewPager pages) and its parent fragment, if any, is not hidden. Each time that
 * changes one callback runs: {@link #onFirstVisibleToUser()} the first time it becomes visible
 * (the place to load data once), {@link #onVisibleToUser()} every later time, and
 * {@link #onInvisibleToUser()} whenever it stops being visible.
 * <p>
 * Requests added with {@link #addDisposable(Disposable)} are disposed in onDestroy.
 */
public abstract class BaseFragment extends Fragment {

    private CompositeDisposable disposables = new CompositeDisposable();
    private boolean firstVisible = true;
    private boolean visibleToUser;

    /**
     * Layout inflated by the default onCreateView; 0 inflates nothing.
     */
    protected abstract int getContentViewLayoutID();

    protected void onFirstVisibleToUser() {
    }

    protected void onVisibleToUser() {
    }

    protected void onInvisibleToUser() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getContentViewLayoutID();
        if (layoutId != 0) {
            return inflater.inflate(layoutId, container, false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchVisibility(isShownToUser());
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchVisibility(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        dispatchVisibility(isShownToUser());
    }

    @Override
    @SuppressWarnings("deprecation")
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        dispatchVisibility(isShownToUser());
    }

    @SuppressWarnings("deprecation")
    private boolean isShownToUser() {
        if (!isResumed() || isHidden() || !getUserVisibleHint()) {
            return false;
        }
        Fragment parent = getParentFragment();
        return parent == null || (!parent.isHidden() && parent.getUserVisibleHint());
    }

    private void dispatchVisibility(boolean visible) {
        if (visible == visibleToUser) {
            return;
        }
        visibleToUser = visible;
        if (visible) {
            if (firstVisible) {
                firstVisible = false;
                onFirstVisibleToUser();
            } else {
                onVisibleToUser();
            }
        } else {
            onInvisibleToUser();
        }
    }

    /**
     * Shows the hosting screen's loading dialog when the host is a library BaseActivity.
     */
    public void showDialog() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showDialog();
        }
    }

    public void dismissDialog() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).dismissDialog();
        }
    }

    /**
     * Keeps a request so that it is disposed with the fragment.
     */
    public void addDisposable(Disposable disposable) {
        if (disposable == null) {
            return;
        }
        if (disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }
}
