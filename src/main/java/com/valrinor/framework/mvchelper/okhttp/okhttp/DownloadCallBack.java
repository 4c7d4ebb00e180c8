package com.valrinor.framework.mvchelper.okhttp.okhttp;

import java.io.File;

/**
 * 文件下载的回调，都在主线程调用。
 */
public interface DownloadCallBack {

    /**
     * 下载进度
     *
     * @param current 已下载的字节数
     * @param total   文件总字节数，未知时为 -1
     */
    void onProgress(long current, long total);

    /**
     * 下载完成
     */
    void onSuccess(File file);

    /**
     * 下载失败（取消时不回调）
     */
    void onFailure(Exception e);
}
