package com.valrinor.framework.mvchelper.mvc;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * 一次异步请求的句柄：由数据源或任务在开始请求时返回，用来取消请求、查询是否仍在进行。
 * <p>
 * Registered on a LifecycleOwner, onDestroy runs when the owner is destroyed; implementations
 * cancel the request there.
 */
public interface RequestHandle extends LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy(LifecycleOwner owner);

    /**
     * 取消请求。A cancelled request must not answer its sender any more.
     */
    void cancel();

    /**
     * 请求是否还在进行
     */
    boolean isRunning();
}
