/*
 * Pages a list from a subclass-supplied Flowable that emits the result directly, and can read and
 * write a local LitePal cache of the rows. The constructor takes the row class and the raw result
 * class from the concrete subclass's type arguments. refresh and loadMore pick the page,
 * loadDataSource builds the paging map, and load subscribes on the io scheduler and delivers on
 * the main thread. page advances only on a non-empty list, before requestSuccess forwards it.
 * Subscriptions leave the DoneActionRegister when their request returns a result or a failure, and
 * the returned RequestHandle cancels whatever remains.
 */
package com.valrinor.framework.abs.datasource;

import androidx.lifecycle.LifecycleOwner;

import com.valrinor.framework.R;
import com.valrinor.framework.abs.entity.ItemModel;
import com.valrinor.framework.application.ZhtApplication;
import com.valrinor.framework.mvchelper.mvc.IAsyncDataSource;
import com.valrinor.framework.mvchelper.mvc.IDataAdapter;
import com.valrinor.framework.mvchelper.mvc.IDataCacheLoader;
import com.valrinor.framework.mvchelper.mvc.RequestHandle;
import com.valrinor.framework.mvchelper.mvc.ResponseSender;
import com.valrinor.framework.mvchelper.okhttp.exception.RequestException;
import com.valrinor.framework.mvchelper.utils.NetworkUtils;
import com.valrinor.framework.requset.rxjava_retrofit.RxResultSimpleSubscriber;
import com.valrinor.framework.utils.DataSupportCache;
import com.valrinor.framework.utils.Logger;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.reactivestreams.Subscription;

/**
 * Rx 列表的简单实现
 */

public abstract class RxSimpleDataSource<DATA, RESULT_DATA> implements IAsyncDataSource<RESULT_DATA>, IDataCacheLoader<RESULT_DATA> {

    /**
     * Static, so it sets the requested page size, the full-page test in hasMore and the cache read
     * limit for every instance at once.
     */
    public static int pageSize = 10;
    protected int initPage = 1;
    protected int nextPage = 1;
    protected int currentTotal = 0;
    //分页的字段默认是pagesize 和 page
    protected boolean isPaging = true;
    protected String orderColumn = "";
    protected String[] whereColumn = {""};
    protected boolean canUseCache = false;
    /**
     * Starts true before any load runs; load sets it true, and it turns false on a result, a
     * failure or a missing network.
     */
    private boolean isRunning = true;
    protected int page = initPage;

    protected Class<DATA> tCls;
    protected Class<RESULT_DATA> resultCls;
    private DoneActionRegister register;

    public RxSimpleDataSource() {
        Type superclass = getClass().getGenericSuperclass();
        // Requires a direct superclass with concrete type arguments, such as
        // RxSimpleDataSource<Item, List<Item>>, otherwise these casts throw ClassCastException;
        // tCls is the row class used for caching.
        tCls = (Class<DATA>) ((ParameterizedType) superclass).getActualTypeArguments()[0];
        Type resultType = ((ParameterizedType) superclass).getActualTypeArguments()[1];
        if (resultType instanceof ParameterizedType) {
            resultCls = (Class<RESULT_DATA>) ((ParameterizedType) resultType).getRawType();
        } else {
            resultCls = (Class<RESULT_DATA>) resultType;
        }
        register = new DoneActionRegister();
    }

    @Override
    public final RequestHandle refresh(final ResponseSender<RESULT_DATA> sender) throws Exception {
        nextPage = initPage;
        return load(sender, loadDataSource(nextPage));
    }

    @Override
    public final RequestHandle loadMore(final ResponseSender<RESULT_DATA> sender) throws Exception {
        // Follows the last non-empty page, so a failed or empty load makes the next call repeat
        // the same page: page 4 asks for 5 until 5 returns items.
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

    public void setPage(RESULT_DATA data){
    }

    @Override
    public boolean hasMore() {
        // True only for an exactly full page: with pageSize 10, 10 items give true and 9 give
        // false.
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
                // Set false here and again in requestSuccess; the subscription is dropped before
                // the sender is called, so cancelling from its callback does not reach this
                // finished request.
                isRunning = false;
                register.subscriptions.remove(thisSubscription);
                requestSuccess(sender, data);
            }

            @Override
            protected void onFailure(int code, String errorMsg) {
                // On failure the subscription leaves the register first, then the error is sent
                // while isRunning still reads true.
                register.subscriptions.remove(thisSubscription);
                sender.sendError(new RequestException(errorMsg).setCode(code));
                isRunning = false;
            }
        };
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
        // Cancelling the handle stops every load of this instance still in the register, not just
        // the one that returned it.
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

    /**
     * onNext has already cleared isRunning, so an override only decides what the sender receives.
     */
    protected void requestSuccess(ResponseSender<RESULT_DATA> sender, RESULT_DATA result) {
        isRunning = false;
        sender.sendData(result);
    }

    @Override
    public RESULT_DATA loadCache(IDataAdapter<RESULT_DATA> adapter) {
        // The cache is read only for an empty adapter with canUseCache on; otherwise the method
        // returns null.
        if (adapter.isEmpty() && canUseCache) {
            // Passes when resultCls is List or a supertype of it; a declared ArrayList or a
            // non-collection type reaches the throw.
            if (resultCls.isAssignableFrom(List.class)) {
                // Returns up to pageSize records of tCls matching whereColumn, ordered by
                // orderColumn.
                return (RESULT_DATA) DataSupport.where(whereColumn).order(orderColumn).limit(pageSize).find(tCls);
            } else {
                throw new RuntimeException("RESULT_DATA Type error");
            }
        } else {
            return null;
        }
    }

    @Override
    public void setCache(RESULT_DATA data) {
        // Nothing is stored unless caching is on and tCls extends ItemModel; data is then cast to
        // List, so a non-List result throws ClassCastException.
        if (!canUseCache) {
            return;
        }
        if (ItemModel.class.isAssignableFrom(tCls)) {
            DataSupportCache.saveAllAsync((List) data, (Class) tCls, success -> {
                // Logged at error level on both outcomes of the asynchronous save, tagged with the
                // row class name.
                Logger.e(tCls.getName(), success ? "缓存成功" : "缓存失败");
            }, whereColumn);
        }
    }

    public static class DoneActionRegister {
        private List<Subscription> subscriptions = new ArrayList<>();

        public void addSubscription(Subscription s) {
            subscriptions.add(s);
        }
    }
}
