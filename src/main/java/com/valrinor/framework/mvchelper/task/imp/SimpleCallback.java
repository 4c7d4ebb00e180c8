package com.valrinor.framework.mvchelper.task.imp;

import com.valrinor.framework.mvchelper.task.Code;

/**
 * {@link com.valrinor.framework.mvchelper.task.TaskHelper} 执行任务时的回调，都在主线程调用。
 * tag 是被执行的任务（或数据源）本身。
 */
public abstract class SimpleCallback<DATA> {

    /**
     * 任务开始之前调用
     */
    public void onPreExecute(Object tag) {
    }

    /**
     * 任务结束时调用，每次执行只调用一次
     *
     * @param code      结果：SUCCESS 带 data，EXCEPTION 带 exception，CANCEL 两者都为 null
     */
    public abstract void onPostExecute(Object tag, Code code, Exception exception, DATA data);
}
