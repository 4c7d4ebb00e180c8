/*
 * Deprecated callback-based list source: refresh and loadMore build a pageNumber and pageSize
 * parameter map and hand it, with the sender and a RequestCallback, to the subclass's
 * loadListFromNetWork, which makes the request and returns the RequestHandle. Paging state changes
 * only when the subclass calls the callback's requestSuccess with a list. loadCache and setCache
 * optionally read and replace the whole local table of DATA.
 */
package com.valrinor.framework.abs.datasource;

import com.valrinor.framework.mvchelper.mvc.IAsyncDataSource;
import com.valrinor.framework.mvchelper.mvc.IDataAdapter;
import com.valrinor.framework.mvchelper.mvc.IDataCacheLoader;
import com.valrinor.framework.mvchelper.mvc.RequestHandle;
import com.valrinor.framework.mvchelper.mvc.ResponseSender;
import com.valrinor.framework.requset.ResultCallback;

import java.lang.reflect.ParameterizedType;
import java.util.HashMap;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.SaveCallback;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

@Deprecated
public abstract class BaseListDataSource<DATA, RESULT_DATA>
        implements IAsyncDataSource<RESULT_DATA>, IDataCacheLoader<RESULT_DATA> {

    protected int pageNumber = 1;

    protected int pageSize = 10;

    protected int currentTotal = 0;

    protected String column = "";

    protected boolean canUseCache = false;

    protected boolean isPaging = true;

    private Class<DATA> tCls;
    private Class<RESULT_DATA> resultCls;

    @SuppressWarnings("unchecked")
    public BaseListDataSource() {
        // Both type arguments must be concrete in the direct superclass, and the second must
        // itself be parameterized, e.g. List<Foo>; a plain class there fails the ParameterizedType
        // cast.
        tCls = (Class<DATA>) ((ParameterizedType) getClass().getGenericSuperclass())
                .getActualTypeArguments()[0];
        resultCls = (Class<RESULT_DATA>) ((ParameterizedType) ((ParameterizedType) getClass()
                .getGenericSuperclass()).getActualTypeArguments()[1])
                .getRawType();
    }


    /**
     * pageNumber is not advanced here; it becomes the requested page only when the callback
     * reports a list, so a failed load retries the same number.
     */
    @Override
    public RequestHandle loadMore(ResponseSender<RESULT_DATA> sender) throws Exception {
        return loadDataSource(sender, pageNumber + 1);
    }


    @Override
    public RequestHandle refresh(ResponseSender<RESULT_DATA> sender) throws Exception {
        pageNumber = 1;
        return loadDataSource(sender, 1);
    }


    /**
     * A reply shorter than pageSize, e.g. 6 of 10, ends paging.
     */
    @Override
    public boolean hasMore() {
        return currentTotal == pageSize;
    }

    @Override
    public RESULT_DATA loadCache(IDataAdapter<RESULT_DATA> dataAdapter) {
        if (dataAdapter.isEmpty()) {
            if (!canUseCache)
                return null;
            // Loads every stored row of tCls ordered by column, with no limit; resultCls must be a
            // supertype of List or this throws.
            if (resultCls.isAssignableFrom(List.class))
                return (RESULT_DATA) DataSupport.order(column)
                        .find(tCls);
            else {
                throw new RuntimeException("RESULT_DATA Type error");
            }
        }
        return null;
    }

    @Override
    public void setCache(final RESULT_DATA notifyBaseListEntity) {
        if (!canUseCache)
            return;
        // Only LitePal DataSupport models are cached: all rows of tCls are deleted first and the
        // new list is saved once the delete finishes; non-list data leaves the table empty.
        if (DataSupport.class.isAssignableFrom(tCls)) {
            DataSupport.deleteAllAsync(tCls)
                    .listen(new UpdateOrDeleteCallback() {
                        @Override
                        public void onFinish(int rowsAffected) {
                            if (notifyBaseListEntity instanceof List) {
                                DataSupport.saveAllAsync((List<DataSupport>) notifyBaseListEntity)
                                        .listen(new SaveCallback() {
                                            @Override
                                            public void onFinish(boolean success) {

                                            }
                                        });
                            }
                        }
                    });
        }
    }


    private RequestHandle loadDataSource(final ResponseSender<RESULT_DATA> sender,
                                         final int page
    ) {
        HashMap<String, Object> data = new HashMap<>();
        if (isPaging) {
            data.put("pageNumber", page);
            data.put("pageSize", pageSize);
        }
        return loadListFromNetWork(data, sender,
                new ResultCallback.RequestCallback<RESULT_DATA>() {
                    @Override
                    public void requestSuccess(RESULT_DATA data) {
                        // Unlike the Rx sources, an empty list still moves pageNumber to the
                        // requested page and sets currentTotal to 0.
                        if (data instanceof List) {
                            currentTotal = ((List) data).size();
                            pageNumber = page;
                        }
                    }
                });
    }

    /**
     * Implementations must call callback.requestSuccess on success, or pageNumber and currentTotal
     * never change.
     */
    protected abstract RequestHandle loadListFromNetWork(HashMap<String, Object> data,
                                                         ResponseSender<RESULT_DATA> dataSender,
                                                         ResultCallback.RequestCallback<RESULT_DATA> callback);
}
