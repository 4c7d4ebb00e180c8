/*
 * Writes lists of ItemModel records into LitePal outside the caller's flow. saveOrUpdateAllAsync
 * upserts each record by its own primary key inside an RxJava Observable and passes the number of
 * successful writes to the caller's Consumer. saveAllAsync replaces matching rows: it deletes
 * first and starts the save only from the delete callback.
 */
package com.valrinor.framework.utils;

import com.valrinor.framework.abs.entity.ItemModel;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.Callable;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.SaveCallback;
import org.litepal.crud.callback.UpdateOrDeleteCallback;


public class DataSupportCache {

    public static void saveOrUpdateAllAsync(final List<? extends ItemModel> DataSupports, final Consumer<Integer> mCallback){
        Observable.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // Counts only records for which saveOrUpdate reports true. An exception stops the
                // loop, skipping the remaining records, and goes to the error consumer instead of
                // mCallback.
                int num=0;
                for (ItemModel data : DataSupports) {
                    // The where clause is "<key>=?" bound to the record's own value, so a row with
                    // that key is updated and otherwise a new row is inserted.
                    boolean update = data.saveOrUpdate(data.getPrimaryKey()+"=?",data.getPrimaryValue());
                    if (update){
                        num++;
                    }
                }
                return num;
            }
        })
                .compose(RxSchedulers.<Integer>applyObservableCompute())
                .subscribe(mCallback, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger.e("缓存失败",throwable.getMessage());
                    }
                });
    }

    public static void saveAllAsync(final List<? extends ItemModel> DataSupports,Class<? extends ItemModel> mClass,final SaveCallback mSaveCallback,String... conditions){
        // The conditions go straight to deleteAllAsync. The save starts inside onFinish, so the
        // delete has finished before new rows are written and cannot remove them. rowsAffected is
        // not used, and mSaveCallback sees only the result of the save.
        DataSupport.deleteAllAsync(mClass,conditions).listen(new UpdateOrDeleteCallback() {
            @Override
            public void onFinish(int rowsAffected) {
                 DataSupport.saveAllAsync(DataSupports).listen(mSaveCallback);
                Logger.e("onFinish",Thread.currentThread().getName());
            }
        });
    }
}
