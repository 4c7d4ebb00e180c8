package com.valrinor.framework.mvchelper.mvc;

/**
 * 数据源或任务把请求结果交回给界面的通道。
 * <p>
 * Either method may be called from any thread; the receiver moves the answer to the main thread.
 * Only the first answer of a request counts, later ones are ignored.
 */
public interface ResponseSender<DATA> {

    /**
     * 请求失败
     */
    void sendError(Exception exception);

    /**
     * 请求成功，data 为加载到的数据
     */
    void sendData(DATA data);
}
