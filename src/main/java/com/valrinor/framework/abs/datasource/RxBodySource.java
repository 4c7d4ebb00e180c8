/*
 * Pages RESULT_DATA loaded from raw ResponseBody requests and passes results or errors to a
 * ResponseSender, with an optional LitePal cache of DATA rows. refresh and loadMore pick the page,
 * loadDataSource builds the parameters, the subclass's loadListFromNetWork returns a Flowable of
 * ResponseBody, and load subscribes through RxBodyResultSubscriber, whose onSuccess already
 * receives RESULT_DATA. One instance shares page, nextPage, currentTotal, isRunning and its
 * DoneActionRegister across every request it starts.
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
import com.valrinor.framework.requset.rxjava_retrofit.RxBodyResultSubscriber;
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

import okhttp3.ResponseBody;

import org.litepal.crud.DataSupport;
import org.reactivestreams.Subscription;

/**
 * MVC MODE 中无论网络还是缓存 X:Model Y:View  加载成功回传 返回类型为：List<X> or X
 * 1)请注意 如果需要进行分页 RESULT_DATA 必须是List<X></?>对象
 * <p>
 * 2)调用 RxBodySource.rows 修改分页显示条数
 */

public abstract class RxBodySource<DATA, RESULT_DATA> implements IAsyncDataSource<RESULT_DATA>, IDataCacheLoader<RESULT_DATA> {
    /**
     * Static, so one change resizes pages for every instance; it is sent as the rows parameter and
     * is the count hasMore treats as a full page.
     */
    public static int rows = 10;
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
     * Declared after initPage, so it starts at 1; only a non-empty page moves it forward.
     */
    protected int page = initPage;

    /**
     * Type arguments come from the direct superclass, so a subclass must supply real types, e.g.
     * RxBodySource<Foo, List<Foo>> yields tCls Foo and resultCls List; a type variable in their
     * place breaks the ParameterizedType casts.
     */
    @SuppressWarnings("unchecked")
    public RxBodySource() {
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
        Flowable<ResponseBody> flowable = loadDataSource(nextPage);
        return load(sender, flowable);
    }

    /**
     * From page 2, nextPage is 3, and page becomes 3 only when that reply is a non-empty list;
     * after an empty or failed reply the next call asks for 3 again.
     */
    @Override
    public final RequestHandle loadMore(ResponseSender<RESULT_DATA> sender) throws Exception {
        nextPage = page + 1;

        Flowable<ResponseBody> flowable = loadDataSource(nextPage);

        return load(sender, flowable);
    }

    protected Flowable<ResponseBody> loadDataSource(int page) {
        HashMap<String, Object> params = new HashMap<>();
        if (isPaging) {
            params.put("page", page);
            params.put("rows", rows);
        }
        return loadListFromNetWork(params);
    }


    /**
     * A full page of rows items means more may exist: 10 of 10 gives true, 4 of 10 gives false;
     * non-list replies leave currentTotal as it was.
     */
    @Override
    public boolean hasMore() {
        return currentTotal == rows;
    }

    /**
     * 开始请求
     *
     * @param sender   传给view
     * @param flowable
     */
    private RequestHandle load(final ResponseSender<RESULT_DATA> sender, Flowable<ResponseBody> flowable) {
        isRunning = true;

        RxBodyResultSubscriber subscriber = new RxBodyResultSubscriber<RESULT_DATA, ResultEntity<RESULT_DATA>>() {
            private Subscription thisSubscription;

            @Override
            public void onSubscribe(Subscription s) {
                // Kept so this request removes only its own entry later; the unbounded request
                // lets every item through without further demand.
                thisSubscription = s;
                register.addSubscription(s);
                s.request(Long.MAX_VALUE);
            }

            @Override
            protected void onSuccess(RESULT_DATA result) {
                // Paging state is set before data is sent, so hasMore read during sendData already
                // reflects this reply.
                if (result != null) {
                    if (result instanceof List) {
                        List<?> list = (List) result;
                        currentTotal = list.size();
                        if (currentTotal != 0) page = nextPage;
                    }
                }
                register.removeSubscription(thisSubscription);
                requestSuccess(sender, result);
            }

            @Override
            protected void onFailure(int code, String message) {
                register.removeSubscription(thisSubscription);
                sender.sendError(new RequestException(message).setCode(code));
                isRunning = false;
            }
        };

        // Runs when the chain is subscribed; without network the upstream is cancelled before any
        // request, and the error is sent directly because the subscriber will get neither
        // onSuccess nor onFailure.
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

        // cancel clears the register shared by all loads of this instance, so any one handle
        // cancels every outstanding request here; onDestroy does the same at the end of a
        // lifecycle.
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
     * Only while the adapter is empty and caching is enabled: reads up to rows stored DATA rows
     * matching whereColumn, ordered by orderColumn. resultCls must be List or a supertype of it,
     * otherwise this throws.
     */
    @Override
    public RESULT_DATA loadCache(IDataAdapter<RESULT_DATA> dataAdapter) {
        if (dataAdapter.isEmpty()) {
            if (!canUseCache) return null;
            if (resultCls.isAssignableFrom(List.class))
                return (RESULT_DATA) DataSupport
                        .where(whereColumn)
                        .order(orderColumn)
                        .limit(rows)
                        .find(tCls);
            else {
                throw new RuntimeException("RESULT_DATA Type error");
            }
        }
        return null;
    }

    /**
     * Needs caching on and DATA extending ItemModel; the result is cast to a List of ItemModel and
     * saved in the background, with success or failure only logged.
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
     * params carries page and rows only when isPaging is true.
     */
    protected abstract Flowable<ResponseBody> loadListFromNetWork(HashMap<String, Object> params);

    /**
     * Entries are added on every load and removed when the load finishes or is cancelled.
     */
    public static class DoneActionRegister {
        private List<Subscription> subscriptions = new ArrayList<>();

        public void addSubscription(Subscription subscription) {
            subscriptions.add(subscription);
        }

        /**
         * Both the success and failure paths call this, so finished requests leave the list; the
         * handle's cancel empties it instead.
         */
        private void removeSubscription(Subscription subscription) {
            subscriptions.remove(subscription);
        }
    }
}
