/*
 * Pages a list from a subclass-supplied Flowable of ResultEntity envelopes, passes the unwrapped
 * payload to a ResponseSender, and can read and write a local LitePal cache of the rows. The
 * constructor reads the concrete subclass's two type arguments: the row class for cache queries
 * and the raw result class that loadCache checks against List. refresh and loadMore set nextPage,
 * loadDataSource builds the paging map, and load subscribes on the io scheduler and delivers on
 * the main thread. page advances only on a non-empty list. Subscriptions collect in a
 * DoneActionRegister that the returned RequestHandle cancels.
 */
package com.valrinor.framework.abs.datasource;

import androidx.lifecycle.LifecycleOwner;

import com.valrinor.framework.R;
import com.valrinor.framework.abs.entity.ItemModel;
import com.valrinor.framework.abs.entity.ResultEntity;
import com.valrinor.framework.application.ZhtApplication;
import com.valrinor.framework.mvchelper.mvc.IAsyncDataSource;
import com.valrinor.framework.mvchelper.mvc.IDataAdapter;
import com.valrinor.framework.mvchelper.mvc.IDataCacheLoader;
import com.valrinor.framework.mvchelper.mvc.RequestHandle;
import com.valrinor.framework.mvchelper.mvc.ResponseSender;
import com.valrinor.framework.mvchelper.okhttp.exception.RequestException;
import com.valrinor.framework.mvchelper.utils.NetworkUtils;
import com.valrinor.framework.requset.rxjava_retrofit.RxResultSubscriber;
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

public abstract class RxDataSource<DATA, RESULT_DATA> implements IAsyncDataSource<RESULT_DATA>, IDataCacheLoader<RESULT_DATA> {

    /**
     * Static row count shared by all instances; it is sent under the pageSize key and also used as
     * the cache read limit.
     */
    public static int rows = 10;
    protected int initPage = 1;
    protected int nextPage = 1;
    protected int currentTotal = 0;
    //分页的字段默认是rows 和 page
    protected boolean isPaging = true;
    protected String orderColumn = "";
    protected String[] whereColumn = {""};
    protected boolean canUseCache = false;
    private boolean isRunning = true;
    protected int page = initPage;

    protected Class<DATA> tCls;
    protected Class<RESULT_DATA> resultCls;
    private DoneActionRegister register;

    public RxDataSource() {
        // The direct superclass must be this class with concrete type arguments: a subclass
        // extending RxDataSource<Item, List<Item>> gives tCls Item. A non-parameterized superclass
        // or type-variable arguments make these casts throw ClassCastException.
        Type superclass = getClass().getGenericSuperclass();
        tCls = (Class<DATA>) ((ParameterizedType) superclass).getActualTypeArguments()[0];
        Type resultType = ((ParameterizedType) superclass).getActualTypeArguments()[1];
        // For List<Item> the argument is itself parameterized, so its raw type List is kept.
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
        nextPage = page + 1;
        return load(sender, loadDataSource(nextPage));
    }

    protected Flowable<ResultEntity<RESULT_DATA>> loadDataSource(int page) {
        HashMap<String, Object> map = new HashMap<>();
        if (isPaging) {
            map.put("page", page);
            map.put("pageSize", rows);
        }
        return loadListFromNetWork(map);
    }

    protected abstract Flowable<ResultEntity<RESULT_DATA>> loadListFromNetWork(HashMap<String, Object> map);

    public void setPage(RESULT_DATA data){
    }

    @Override
    public boolean hasMore() {
        // Any non-empty page counts as more: with rows 10, a 4-item list still gives true, and
        // only an empty list returns false.
        return currentTotal != 0;
    }

    private RequestHandle load(final ResponseSender<RESULT_DATA> sender, Flowable<ResultEntity<RESULT_DATA>> flowable) {
        isRunning = true;
        RxResultSubscriber<RESULT_DATA, ResultEntity<RESULT_DATA>> subscriber = new RxResultSubscriber<RESULT_DATA, ResultEntity<RESULT_DATA>>() {

            @Override
            public void onSubscribe(Subscription subscription) {
                // Registered and never removed here, so the register holds every subscription this
                // instance has started.
                register.addSubscription(subscription);
                subscription.request(Long.MAX_VALUE);
            }

            @Override
            protected void onSuccess(ResultEntity<RESULT_DATA> result) {
                // The sender receives only the payload of the envelope.
                RESULT_DATA data = result.getData();
                if (data != null) {
                    if (data instanceof List) {
                        List list = (List) data;
                        currentTotal = list.size();
                        if(currentTotal!=0){
                            page = nextPage;
                        }
                    }
                }
                // requestSuccess is what clears isRunning on success; an override that skips the
                // super call leaves it true.
                requestSuccess(sender, data);
            }

            @Override
            protected void onFailure(int code, String errorMsg) {
                sender.sendError(new RequestException(errorMsg).setCode(code));
                // Sent before isRunning is cleared, so the sender's callback still sees the
                // request as running.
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
        return new RequestHandle() {
            @Override
            public void onDestroy(LifecycleOwner owner) {
                cancel();
            }

            @Override
            public void cancel() {
                // Walks the whole register, including finished subscriptions, and leaves the list
                // as it is.
                for (Subscription subscription : register.subscriptions) {
                    subscription.cancel();
                }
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

    @Override
    public RESULT_DATA loadCache(IDataAdapter<RESULT_DATA> adapter) {
        // The cache is consulted only for an empty adapter with canUseCache on; otherwise the
        // method returns null.
        if (adapter.isEmpty() && canUseCache) {
            // True when resultCls is List or one of its supertypes such as Collection; a concrete
            // type such as ArrayList fails and throws.
            if (resultCls.isAssignableFrom(List.class)) {
                // Reads at most rows records of tCls, filtered by whereColumn and sorted by
                // orderColumn.
                return (RESULT_DATA) DataSupport.where(whereColumn).order(orderColumn).limit(rows).find(tCls);
            } else {
                throw new RuntimeException("RESULT_DATA Type error");
            }
        } else {
            return null;
        }
    }

    @Override
    public void setCache(RESULT_DATA data) {
        // Writes only with caching on and only when tCls is an ItemModel subtype; data is cast to
        // List, so a non-List result throws ClassCastException.
        if (!canUseCache) {
            return;
        }
        if (ItemModel.class.isAssignableFrom(tCls)) {
            DataSupportCache.saveAllAsync((List) data, (Class) tCls, success -> {
                // Runs when the asynchronous save finishes and logs success or failure at error
                // level, tagged with the row class name.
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
