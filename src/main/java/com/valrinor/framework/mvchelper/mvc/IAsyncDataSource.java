package com.valrinor.framework.mvchelper.mvc;

/**
 * 异步数据源：刷新加载第一页，loadMore 加载下一页，结果通过 {@link ResponseSender} 返回。
 */
public interface IAsyncDataSource<DATA> {

    /**
     * 刷新（加载第一页）
     *
     * @param sender 结果回传
     * @return 本次请求的句柄，用于取消
     */
    RequestHandle refresh(ResponseSender<DATA> sender) throws Exception;

    /**
     * 加载下一页
     */
    RequestHandle loadMore(ResponseSender<DATA> sender) throws Exception;

    /**
     * 是否还有下一页，在每次请求返回之后读取
     */
    boolean hasMore();
}
