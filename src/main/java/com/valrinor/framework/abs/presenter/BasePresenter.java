/*
 * Base presenter that holds its view weakly and shares the view's TaskHelper. It registers that
 * helper on the lifecycle owner at onCreate and cancels tagged tasks through it.
 */
package com.valrinor.framework.abs.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.valrinor.framework.abs.contract.BaseContract;
import com.valrinor.framework.mvchelper.task.TaskHelper;

import java.lang.ref.WeakReference;

public class BasePresenter<VIEW extends BaseContract.BaseView> implements BaseContract.BasePresenter {

    /**
     * Weak so the presenter does not keep the view alive; getView can return null once the view is
     * gone.
     */
    private WeakReference<VIEW> view;
    protected TaskHelper taskHelper;

    public BasePresenter(VIEW view) {
        this.view = new WeakReference<>(view);
        this.taskHelper = view.getTaskHelper();
    }

    @Override
    public VIEW getView() {
        return view.get();
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        // Lets the TaskHelper observe the owner's lifecycle; the other lifecycle callbacks do
        // nothing here.
        owner.getLifecycle().addObserver(taskHelper);
    }

    @Override
    public void onStart(LifecycleOwner owner) {

    }

    @Override
    public void onResume(LifecycleOwner owner) {

    }

    @Override
    public void onPause(LifecycleOwner owner) {

    }

    @Override
    public void onStop(LifecycleOwner owner) {

    }

    @Override
    public void onDestroy(LifecycleOwner owner) {

    }

    @Override
    public void cancel(Object tag) {
        if (taskHelper != null) {
            taskHelper.cancel(tag);
        }
    }
}
