/*
 * Mutable bean with a public no-argument constructor and a getter and setter for each field.
 */
package com.valrinor.framework.abs.entity;

/**
 * 接口返回的统一结构：{"error":0,"message":"","data":...}。error 为 0 表示成功。
 *
 * @param <T> data 部分的类型
 */
public class ResultEntity<T> {

    /**
     * 0 成功，其它为错误码（6666 需要登录）
     */
    private int error;
    /**
     * Null until set.
     */
    private String message;
    private T data;

    public ResultEntity() {
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Null until set; since T is erased, nothing here checks the runtime type of data.
     */
    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
