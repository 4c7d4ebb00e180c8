/*
 * Runs a Flowable of an arbitrary response type from loadDataAsyncTask and lets the subclass turn
 * each item into data or an error through loadSubscriberOnNext. A subscribe hook checks the
 * network first and reports a bad-network error when there is none. The stream subscribes on the
 * io scheduler and emits on the main thread. The returned RequestHandle cancels each recorded
 * subscription and exposes the isRunning flag.
 */
package com.valrinor.framework.abs.task;

import androidx.lifecycle.LifecycleOwner;

import com.valrinor.framework.R;
import com.valrinor.framework.ZhtLibrary;
import com.valrinor.framework.mvchelper.mvc.RequestHandle;
import com.valrinor.framework.mvchelper.mvc.ResponseSender;
import com.valrinor.framework.mvchelper.okhttp.exception.RequestException;
import com.valrinor.framework.mvchelper.task.IAsyncTask;
import com.valrinor.framework.mvchelper.utils.NetworkUtils;
import com.valrinor.framework.requset.rxjava_retrofit.RxResultSimpleSubscriber;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.reactivestreams.Subscription;

/**
 * 返回的BASE_DATA交由{@link #loadSubscriberOnNext}分离出数据部分
 */
public abstract class RxCustomDataAsyncTask<DATA, BASE_DATA> implements IAsyncTask<DATA> {
    /**
     * Set true at construction and on subscribe, false on failure, on a missing network, or when
     * an item arrives.
     */
    private boolean isRunning;
    private DoneActionRegister register;

    public RxCustomDataAsyncTask() {
        isRunning = true;
        register = new DoneActionRegister();
    }

    @Override
    public RequestHandle execute(final ResponseSender<DATA> responseSender) throws Exception {
        return load(responseSender, loadDataAsyncTask());
    }

    private RequestHandle load(ResponseSender<DATA> sender, Flowable<BASE_DATA> observable) {
        final ResponseSender<DATA> finalSender = sender;
        RxResultSimpleSubscriber<BASE_DATA> subscriber = new RxResultSimpleSubscriber<BASE_DATA>() {
            @Override
            public void onSubscribe(Subscription s) {
                // Kept in the register so cancel can stop it; Long.MAX_VALUE requests every item.
                register.addSubscription(s);
                s.request(Long.MAX_VALUE);
                isRunning = true;
            }

            @Override
            protected void onFailure(int status, String msg) {
                isRunning = false;
                // The status from the subscriber becomes the RequestException code.
                finalSender.sendError(new RequestException(msg).setCode(status));
            }

            @Override
            public void onNext(BASE_DATA baseData) {
                // Cleared before the callback, so loadSubscriberOnNext sees the task as finished;
                // that method must call the sender itself, since nothing else here sends data.
                isRunning = false;
                loadSubscriberOnNext(baseData, finalSender);
            }
        };
        //此处判断是否连网
        observable.doOnSubscribe(new Consumer<Subscription>() {
            @Override
            public void accept(Subscription subscription) throws Exception {
                // Uses ZhtLibrary's context both for the network check and for the bad_network
                // message string.
                if (NetworkUtils.hasNetwork(ZhtLibrary.getContext())) {
                    isRunning = true;
                } else {
                    subscription.cancel();
                    isRunning = false;
                    finalSender.sendError(new RequestException(ZhtLibrary.getContext().getResources().getString(R.string.bad_network)));
                }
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
                // Cancels all subscriptions added by onSubscribe, including those from earlier
                // execute calls on the same task.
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

    /**
     * Splits one response into data or error and must report the outcome through finalSender.
     */
    protected abstract void loadSubscriberOnNext(BASE_DATA body, ResponseSender<DATA> finalSender);

    protected abstract Flowable<BASE_DATA> loadDataAsyncTask();

    public static class DoneActionRegister {
        private List<Subscription> subscriptions = new ArrayList<>();

        public void addSubscription(Subscription s) {
            subscriptions.add(s);
        }
    }
}
