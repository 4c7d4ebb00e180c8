/*
 * Runs a Flowable of raw response bodies from loadDataAsyncTask and delivers the result to a
 * ResponseSender. A network check on subscribe reports a bad-network error when there is no
 * network. Otherwise the RxBodyResultSubscriber reports the data part through onSuccess, or a
 * status and message through onFailure. Work subscribes on the io scheduler and results arrive on
 * the main thread. The returned RequestHandle cancels every subscription recorded in the register
 * and reports the shared isRunning flag.
 */
package com.valrinor.framework.abs.task;

import androidx.lifecycle.LifecycleOwner;

import com.valrinor.framework.R;
import com.valrinor.framework.abs.entity.ResultEntity;
import com.valrinor.framework.application.ZhtApplication;
import com.valrinor.framework.mvchelper.mvc.RequestHandle;
import com.valrinor.framework.mvchelper.mvc.ResponseSender;
import com.valrinor.framework.mvchelper.okhttp.exception.RequestException;
import com.valrinor.framework.mvchelper.task.IAsyncTask;
import com.valrinor.framework.mvchelper.utils.NetworkUtils;
import com.valrinor.framework.requset.rxjava_retrofit.RxBodyResultSubscriber;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.reactivestreams.Subscription;

/**
 * body返回体转换为{@link ResultEntity}，由订阅者分离出数据部分
 */
public abstract class RxBodyAsyncTask<DATA, RESULT_DATA extends ResultEntity<DATA>> implements IAsyncTask<DATA> {
    /**
     * Shared by the subscriber, the subscribe hook and the handle; starts true at construction and
     * goes false on success, on failure or when there is no network.
     */
    private boolean isRunning;
    private DoneActionRegister register;

    public RxBodyAsyncTask() {
        isRunning = true;
        register = new DoneActionRegister();
    }

    @Override
    public RequestHandle execute(final ResponseSender<DATA> responseSender) {
        return load(responseSender, loadDataAsyncTask());
    }

    private RequestHandle load(ResponseSender<DATA> sender, Flowable<ResponseBody> observable) {
        final ResponseSender<DATA> finalSender = sender;
        RxBodyResultSubscriber<DATA, RESULT_DATA> subscriber = new RxBodyResultSubscriber<DATA, RESULT_DATA>() {
            @Override
            public void onSubscribe(Subscription s) {
                // Recorded so the handle's cancel can reach it; requesting Long.MAX_VALUE asks for
                // all items with no backpressure limit.
                register.addSubscription(s);
                s.request(Long.MAX_VALUE);
                isRunning = true;
            }

            @Override
            protected void onFailure(int status, String msg) {
                isRunning = false;
                finalSender.sendError(new RequestException(msg).setCode(status));
            }

            @Override
            protected void onSuccess(DATA body) {
                // Delivers before clearing isRunning, so the task still reads as running while
                // sendData executes.
                finalSender.sendData(body);
                isRunning = false;
            }
        };
        //此处判断是否连网
        observable.doOnSubscribe(subscription -> {
            // When no network is found, the upstream is cancelled and the sender gets an error
            // built from the bad_network string instead.
            if (NetworkUtils.hasNetwork(ZhtApplication.getContext())) {
                isRunning = true;
            } else {
                subscription.cancel();
                isRunning = false;
                finalSender.sendError(new RequestException(ZhtApplication.getContext().getResources().getString(R.string.bad_network)));
            }
        })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

        return new RequestHandle() {
            @Override
            public void onDestroy(LifecycleOwner owner) {
                cancel();
            }

            @Override
            public void cancel() {
                // Cancels every subscription this task has recorded; the list is never cleared, so
                // repeated execute calls add to it.
                for (Subscription s : register.subscriptions) {
                    s.cancel();
                }

            }

            @Override
            public boolean isRunning() {
                return isRunning;
            }
        };
    }

    protected abstract Flowable<ResponseBody> loadDataAsyncTask();

    public static class DoneActionRegister {
        private List<Subscription> subscriptions = new ArrayList<>();

        public void addSubscription(Subscription s) {
            subscriptions.add(s);
        }
    }
}
