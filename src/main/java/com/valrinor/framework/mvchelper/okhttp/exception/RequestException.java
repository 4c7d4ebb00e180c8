package com.valrinor.framework.mvchelper.okhttp.exception;

/**
 * 请求失败：message 是给用户看的提示，code 是服务器返回的错误码（不是服务器错误时为 {@link #NO_CODE}）。
 */
public class RequestException extends Exception {

    /**
     * The failure did not come with a server code (no network, timeout, bad answer...).
     */
    public static final int NO_CODE = -1;

    private int code = NO_CODE;

    public RequestException(String message) {
        super(message);
    }

    public int getCode() {
        return code;
    }

    public RequestException setCode(int code) {
        this.code = code;
        return this;
    }
}
