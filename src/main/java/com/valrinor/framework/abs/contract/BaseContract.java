/*
 * Defines the presenter and view roles: a presenter is an AndroidX LifecycleObserver whose
 * annotated callbacks run once it is added as an observer to a Lifecycle, and it can cancel work
 * by tag and expose its view; the view shows and hides loading state, supplies a TaskHelper and is
 * told of task failures by tag.
 */
package com.valrinor.framework.abs.contract;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.valrinor.framework.mvchelper.task.TaskHelper;

public interface BaseContract {
    interface BasePresenter extends LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        void onCreate(LifecycleOwner owner);

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        void onStart(LifecycleOwner owner);

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        void onResume(LifecycleOwner owner);

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        void onPause(LifecycleOwner owner);

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        void onStop(LifecycleOwner owner);

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        void onDestroy(LifecycleOwner owner);


        void cancel(Object tag);

        BaseView getView();
    }

    interface BaseView {
        void showLoading(Object... params);

        void dismissLoading(Object... params);

        TaskHelper getTaskHelper();

        void taskFailure(Object tag, Exception e);

    }
}
