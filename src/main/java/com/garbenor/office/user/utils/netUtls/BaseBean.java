package com.garbenor.office.user.utils.netUtls;

/**
 * 接口返回的外层结构：{"code":0,"msg":"...","data":...}。
 * <p>
 * code {@link Api#SUCCESS} (0) means success, 600 means the login has expired; msg is the text to
 * show. data is left as Gson parsed it; the callers parse the whole answer again into their own
 * beans.
 */
public class BaseBean {

    private int code;
    private String msg;
    private Object data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
