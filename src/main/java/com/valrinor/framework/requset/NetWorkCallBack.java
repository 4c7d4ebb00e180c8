/*
 * Ties a request's progress to a view: the loading indicator is shown before the task runs and
 * hidden after it ends. The result is then routed to onPostExecuteSuccess or onPostExecuteFailure.
 * A null view, as left by the no-argument constructor, skips every view call.
 */
package com.valrinor.framework.requset;

import com.valrinor.framework.abs.contract.BaseContract;
import com.valrinor.framework.mvchelper.task.Code;
import com.valrinor.framework.mvchelper.task.imp.SimpleCallback;

/**
 * 本类负责显示和隐藏对话框
 *
 * @param <DATA>
 */
public abstract class NetWorkCallBack<DATA> extends SimpleCallback<DATA> {
    private BaseContract.BaseView view;
    private boolean isDismissDialog;

    public NetWorkCallBack() {
    }

    public NetWorkCallBack(BaseContract.BaseView view) {
        this(view, true);
    }

    public NetWorkCallBack(BaseContract.BaseView view, boolean isDismissDialog) {
        this.view = view;
        this.isDismissDialog = isDismissDialog;
    }

    @Override
    public void onPreExecute(Object tag) {
        if (view != null)
            view.showLoading(tag);
    }

    @Override
    public void onPostExecute(Object tag, Code code, Exception e, DATA data) {
        // A cancelled task returns here without dismissing the loading shown in onPreExecute and
        // without calling either handler.
        if (code == Code.CANCEL)
            return;
        if (code == Code.SUCCESS) {
            // With isDismissDialog false, success leaves the loading visible, while failure below
            // hides it regardless.
            if (isDismissDialog && view != null)
                view.dismissLoading(tag);
            onPostExecuteSuccess(tag, data);
        } else {
            if (view != null)
                view.dismissLoading(tag);
            onPostExecuteFailure(tag, e);
        }
    }

    protected abstract void onPostExecuteSuccess(Object tag, DATA data);

    protected void onPostExecuteFailure(Object tag, Exception e) {
        if (view != null)
            view.taskFailure(tag, e);
    }
}
