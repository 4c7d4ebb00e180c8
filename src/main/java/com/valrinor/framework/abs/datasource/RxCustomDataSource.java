/*
 * Loads pages of a list from a subclass-supplied Flowable and hands each result to a
 * ResponseSender. refresh restarts at initPage and loadMore asks for page + 1. Both build the
 * query map in loadDataSource, pass it to loadListFromNetWork and give the Flowable to load, which
 * subscribes on the io scheduler and delivers on the main thread. page advances only when a
 * non-empty List arrives. All live subscriptions sit in one DoneActionRegister shared by every
 * returned handle, and isRunning is a single flag for all requests of the instance.
 */
package com.valrinor.framework.abs.datasource;

import androidx.lifecycle.LifecycleOwner;

import com.valrinor.framework.R;
import com.valrinor.framework.application.ZhtApplication;
import com.valrinor.framework.mvchelper.mvc.IAsyncDataSource;
import com.valrinor.framework.mvchelper.mvc.RequestHandle;
import com.valrinor.framework.mvchelper.mvc.ResponseSender;
import com.valrinor.framework.mvchelper.okhttp.exception.RequestException;
import com.valrinor.framework.mvchelper.utils.NetworkUtils;
import com.valrinor.framework.requset.rxjava_retrofit.RxResultSimpleSubscriber;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.reactivestreams.Subscription;

/**
 * Rx 列表的简单实现
 */

public abstract class RxCustomDataSource<RESULT_DATA> implements IAsyncDataSource<RESULT_DATA> {

    /**
     * Static, so one assignment changes the page size for every instance of every subclass; it is
     * both the pageSize parameter and the full-page test in hasMore.
     */
    public static int pageSize = 10;
    protected int initPage = 1;
    /**
     * Page asked for by the load in flight; copied into page only when that load returns a
     * non-empty list.
     */
    protected int nextPage = 1;
    protected int currentTotal = 0;
    //分页的字段默认是pagesize 和 page
    protected boolean isPaging = true;
    protected String orderColumn = "";
    protected String[] whereColumn = {""};
    protected boolean canUseCache = false;
    private boolean isRunning = true;
    protected int page = initPage;

    private DoneActionRegister register;

    public RxCustomDataSource() {
        register = new DoneActionRegister();
    }

    @Override
    public final RequestHandle refresh(final ResponseSender<RESULT_DATA> sender) throws Exception {
        // page itself is left alone until the response arrives: with page at 3, refresh requests
        // page 1, and if that comes back empty page stays 3.
        nextPage = initPage;
        return load(sender, loadDataSource(nextPage));
    }

    @Override
    public final RequestHandle loadMore(final ResponseSender<RESULT_DATA> sender) throws Exception {
        // Derived from the last non-empty page, not from nextPage, so after a failed or empty load
        // the same page is asked for again; e.g. page 2 requests 3.
        nextPage = page + 1;
        return load(sender, loadDataSource(nextPage));
    }

    protected Flowable<RESULT_DATA> loadDataSource(int page) {
        HashMap<String, Object> map = new HashMap<>();
        if (isPaging) {
            map.put("page", page);
            map.put("pageSize", pageSize);
        }
        return loadListFromNetWork(map);
    }

    protected abstract Flowable<RESULT_DATA> loadListFromNetWork(HashMap<String, Object> map);

    protected void loadSubscriberOnNext(RESULT_DATA result, ResponseSender<RESULT_DATA> sender) {
        sender.sendData(result);
    }

    @Override
    public boolean hasMore() {
        // A full page means more may follow: with pageSize 10, a 10-item list gives true and 7
        // gives false; when the total is an exact multiple, one extra request returns an empty
        // list and ends it.
        return currentTotal == pageSize;
    }

    private RequestHandle load(final ResponseSender<RESULT_DATA> sender, Flowable<RESULT_DATA> flowable) {
        isRunning = true;
        RxResultSimpleSubscriber<RESULT_DATA> subscriber = new RxResultSimpleSubscriber<RESULT_DATA>() {
            private Subscription thisSubscription;

            @Override
            public void onSubscribe(Subscription subscription) {
                thisSubscription = subscription;
                register.addSubscription(subscription);
                subscription.request(Long.MAX_VALUE);
            }

            @Override
            public void onNext(RESULT_DATA data) {
                if (data != null) {
                    if (data instanceof List) {
                        List list = (List) data;
                        currentTotal = list.size();
                        if (currentTotal != 0) {
                            page = nextPage;
                        }
                    }
                }
                // Cleared before the result is handed on, so isRunning already reads false inside
                // the sender's callback.
                isRunning = false;
                // Dropping the finished subscription keeps the handle's cancel from reaching
                // completed requests.
                register.subscriptions.remove(thisSubscription);
                loadSubscriberOnNext(data, sender);
            }

            @Override
            protected void onFailure(int code, String errorMsg) {
                // The error goes out before isRunning is cleared, so the sender's callback still
                // sees it as true.
                sender.sendError(new RequestException(errorMsg).setCode(code));
                isRunning = false;
                register.subscriptions.remove(thisSubscription);
            }
        };
        // Checked at subscription time: with no network the upstream is cancelled and the
        // bad_network message goes straight to the sender.
        flowable.doOnSubscribe(new Consumer<Subscription>() {
            @Override
            public void accept(Subscription subscription) throws Exception {
                if (!NetworkUtils.hasNetwork(ZhtApplication.getContext())) {
                    subscription.cancel();
                    isRunning = false;
                    sender.sendError(new RequestException(
                            ZhtApplication.getContext().getResources().getString(R.string.bad_network)));
                }
            }
        }).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        // The handle acts on the shared register, so cancelling it stops every outstanding load of
        // this instance, not only the one that created it.
        return new RequestHandle() {
            @Override
            public void onDestroy(LifecycleOwner owner) {
                cancel();
            }

            @Override
            public void cancel() {
                // Cancels every subscription still registered on this instance.
                for (Subscription subscription : register.subscriptions) {
                    subscription.cancel();
                }
                register.subscriptions.clear();
            }

            @Override
            public boolean isRunning() {
                return isRunning;
            }
        };
    }

    protected void requestSuccess(ResponseSender<RESULT_DATA> sender, RESULT_DATA result) {
        isRunning = false;
        sender.sendData(result);
    }

    public static class DoneActionRegister {
        private List<Subscription> subscriptions = new ArrayList<>();

        public void addSubscription(Subscription s) {
            subscriptions.add(s);
        }
    }
}
