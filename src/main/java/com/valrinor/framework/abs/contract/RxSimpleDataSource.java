/*
 * Loads pages of RESULT_DATA through an RxJava Flowable and passes results or errors to a
 * ResponseSender, with an optional LitePal cache of DATA rows. refresh and loadMore choose the
 * page, loadDataSource builds the parameters, the subclass's loadListFromNetWork returns the
 * Flowable, and load subscribes and updates paging state on success. page, nextPage, currentTotal,
 * isRunning and the DoneActionRegister of live subscriptions are shared by every request of one
 * instance.
 */
package com.valrinor.framework.abs.contract;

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
 * MVC MODE 中无论网络还是缓存 X:Model Y:View  加载成功回传 返回类型为：List<X> or X
 * 1)请注意 如果需要进行分页 RESULT_DATA 必须是List<X></?>对象
 * <p>
 * 2)调用 RxSimpleDataSource.pageSize 修改分页显示条数  暂时以为只能适应同一级别
 */

public abstract class RxSimpleDataSource<DATA, RESULT_DATA> implements IAsyncDataSource<RESULT_DATA>, IDataCacheLoader<RESULT_DATA> {
    /**
     * Static, so changing it affects every instance; it is both the rows parameter sent and the
     * count hasMore treats as a full page.
     */
    public static int pageSize = 10;
    protected int initPage = 1;
    protected int nextPage = 1;
    protected int currentTotal = 0;
    protected boolean isPaging = true;
    protected String orderColumn = "";
    protected String[] whereColumn = new String[]{""};
    protected boolean canUseCache = false;
    protected Class<DATA> tCls;
    private DoneActionRegister register;
    private boolean isRunning = true;

    /**
     * Initializers run in declaration order, so this starts at 1; it advances only when a page
     * returns at least one item.
     */
    protected int page = initPage;

    /**
     * Reads type arguments from the direct superclass, so a subclass must name real types, e.g.
     * extends RxSimpleDataSource<Foo, List<Foo>> gives tCls Foo and resultCls the raw List;
     * otherwise the ParameterizedType casts fail.
     */
    @SuppressWarnings("unchecked")
    public RxSimpleDataSource() {
        Type genType = (getClass()
                .getGenericSuperclass());
        tCls =
                (Class<DATA>) ((ParameterizedType) genType)
                        .getActualTypeArguments()[0];
        Type type = ((ParameterizedType) getClass()
                .getGenericSuperclass()).getActualTypeArguments()[1];
        if (type instanceof ParameterizedType) {
            resultCls = (Class<RESULT_DATA>) ((ParameterizedType) type).getRawType();
        } else {
            resultCls = (Class<RESULT_DATA>) type;
        }
        register = new DoneActionRegister();
    }

    protected Class<RESULT_DATA> resultCls;

    @Override
    public final RequestHandle refresh(ResponseSender<RESULT_DATA> sender) throws Exception {
        nextPage = initPage;
        Flowable<ResultEntity<RESULT_DATA>> flowable = loadDataSource(nextPage);
        return load(sender, flowable);
    }

    /**
     * With page 3, nextPage becomes 4; page moves to 4 only if that reply is a non-empty list, so
     * a failed or empty load makes the next loadMore ask for 4 again.
     */
    @Override
    public final RequestHandle loadMore(ResponseSender<RESULT_DATA> sender) throws Exception {
        nextPage = page + 1;

        Flowable<ResultEntity<RESULT_DATA>> flowable = loadDataSource(nextPage);

        return load(sender, flowable);
    }

    protected Flowable<ResultEntity<RESULT_DATA>> loadDataSource(int page) {
        HashMap<String, Object> params = new HashMap<>();
        if (isPaging) {
            params.put("page", page);
            params.put("rows", pageSize);
        }
        return loadListFromNetWork(params);
    }


    /**
     * With pageSize 10, a reply of 10 items gives true and 7 gives false; if the last page holds
     * exactly 10, one more request returns 0 and ends paging. Non-list results leave currentTotal
     * unchanged.
     */
    @Override
    public boolean hasMore() {
        return currentTotal == pageSize;
    }

    /**
     * 开始请求
     *
     * @param sender   传给view
     * @param flowable
     */
    private RequestHandle load(final ResponseSender<RESULT_DATA> sender, Flowable<ResultEntity<RESULT_DATA>> flowable) {
        isRunning = true;

        RxResultSubscriber subscriber = new RxResultSubscriber<RESULT_DATA, ResultEntity<RESULT_DATA>>() {
            private Subscription subscription;

            @Override
            public void onSubscribe(Subscription s) {
                subscription = s;
                // Registered so the returned handle can cancel it; the unbounded request lets
                // every item through without further demand.
                register.addSubscription(s);
                s.request(Long.MAX_VALUE);
            }

            @Override
            protected void onSuccess(ResultEntity<RESULT_DATA> data) {
                register.subscriptions.remove(subscription);
                RESULT_DATA result = data.getData();
                if (result != null) {
                    if (result instanceof List) {
                        List<?> list = (List) result;
                        currentTotal = list.size();
                        if (currentTotal != 0) page = nextPage;
                    }
                }
                requestSuccess(sender, result);
            }

            @Override
            protected void onFailure(int code, String message) {
                register.subscriptions.remove(subscription);
                sender.sendError(new RequestException(message).setCode(code));
                isRunning = false;
            }
        };

        // With no network the upstream subscription is cancelled so no request is sent, and the
        // error goes straight to the sender since neither onSuccess nor onFailure will run.
        flowable.doOnSubscribe(new Consumer<Subscription>() {
            @Override
            public void accept(Subscription subscription) throws Exception {
                if (!NetworkUtils.hasNetwork(ZhtApplication.getContext())) {
                    subscription.cancel();
                    isRunning = false;
                    sender.sendError(new RequestException(ZhtApplication.getContext().getResources().getString(R.string.bad_network)));
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

        // cancel walks the register shared by all loads of this instance, so cancelling one handle
        // cancels every outstanding request of this data source; onDestroy does the same.
        return new RequestHandle() {
            @Override
            public void onDestroy(LifecycleOwner owner) {
                cancel();
            }

            @Override
            public void cancel() {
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

    public void setPage(RESULT_DATA data) {
    }

    protected void requestSuccess(ResponseSender<RESULT_DATA> sender, RESULT_DATA requestEntity) {
        isRunning = false;
        sender.sendData(requestEntity);
    }

    /**
     * Answers only while the adapter is empty and caching is on, returning up to pageSize rows of
     * tCls filtered by whereColumn and ordered by orderColumn. resultCls must be a supertype of
     * List, such as List itself; ArrayList fails the check and throws.
     */
    @Override
    public RESULT_DATA loadCache(IDataAdapter<RESULT_DATA> dataAdapter) {
        if (dataAdapter.isEmpty()) {
            if (!canUseCache) return null;
            if (resultCls.isAssignableFrom(List.class))
                return (RESULT_DATA) DataSupport
                        .where(whereColumn)
                        .order(orderColumn)
                        .limit(pageSize)
                        .find(tCls);
            else {
                throw new RuntimeException("RESULT_DATA Type error");
            }
        }
        return null;
    }

    /**
     * Saves only when caching is on and DATA extends ItemModel; the data is cast to a List of
     * ItemModel and saved asynchronously, with the outcome only logged.
     */
    @Override
    public void setCache(RESULT_DATA notifyBaseListEntity) {
        if (!canUseCache) return;
        if (!ItemModel.class.isAssignableFrom(tCls)) {
            return;
        }

        DataSupportCache.saveAllAsync((List<ItemModel>) notifyBaseListEntity, (Class<ItemModel>) tCls, isSuccess -> {
            Logger.e(tCls.getName(), isSuccess ? "缓存成功" : "缓存失败");
        }, whereColumn);
    }


    /**
     * params holds page and rows when isPaging is true and is empty otherwise.
     */
    protected abstract Flowable<ResultEntity<RESULT_DATA>> loadListFromNetWork(HashMap<String, Object> params);

    /**
     * Entries are removed when their request finishes or the handle is cancelled.
     */
    public static class DoneActionRegister {
        private List<Subscription> subscriptions = new ArrayList<>();

        public void addSubscription(Subscription subscription) {
            subscriptions.add(subscription);
        }
    }
}
