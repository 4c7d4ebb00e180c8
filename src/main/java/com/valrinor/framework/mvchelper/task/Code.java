package com.valrinor.framework.mvchelper.task;

/**
 * 任务结束的结果
 */
public enum Code {
    /**
     * 成功，带回数据
     */
    SUCCESS,
    /**
     * 失败，带回异常
     */
    EXCEPTION,
    /**
     * 被取消
     */
    CANCEL
}
