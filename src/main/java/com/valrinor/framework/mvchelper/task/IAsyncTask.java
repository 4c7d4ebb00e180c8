package com.valrinor.framework.mvchelper.task;

import com.valrinor.framework.mvchelper.mvc.RequestHandle;
import com.valrinor.framework.mvchelper.mvc.ResponseSender;

/**
 * 异步任务：开始请求并立即返回句柄，结果通过 sender 返回（可以在任意线程）。
 * 由 {@link TaskHelper} 执行。
 */
public interface IAsyncTask<DATA> {

    RequestHandle execute(ResponseSender<DATA> sender) throws Exception;
}
