/*
 * Turns a JSON reply into a ResultEntity and routes it. Error 0 sends the data part through the
 * inherited sender and then to an optional RequestCallback. Any other code is sent as a
 * RequestException carrying that code and the server message. The sender must be set before
 * parseResult runs, as RequestApi.putHeaderData does.
 */
package com.valrinor.framework.requset;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.valrinor.framework.abs.entity.ResultEntity;
import com.valrinor.framework.mvchelper.okhttp.exception.RequestException;
import com.valrinor.framework.mvchelper.okhttp.okhttp.CallBackParser;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public abstract class ResultCallback<DATA, RESULT_DATA extends ResultEntity<DATA>> extends CallBackParser<DATA, RESULT_DATA> {
    private RequestCallback<DATA> requestCallback;
    public static final int REQUEST_SUCCESS = 0;
    public static final int NEED_LOGIN = 6666;

    /**
     * 缺省构造器
     */
    public ResultCallback() {
    }

    public ResultCallback(RequestCallback<DATA> requestCallback) {
        this.requestCallback = requestCallback;
    }

    /**
     * 解析数据，并设置成功和失败的逻辑
     *
     * @param tResult 从网络回来的总数据 包括code 和 message
     */
    @Override
    public void parseResult(String tResult) {
        // Reads the second type argument, RESULT_DATA, from the direct superclass. A subclass must
        // therefore extend ResultCallback with concrete types, for example new
        // ResultCallback<User, ResultEntity<User>>() {}. A deeper subclass sees its own parent
        // here instead, where the cast or the index may not hold.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[1];
        ResultEntity<DATA> resultEntity = new Gson().fromJson(tResult, type);
        int error = resultEntity.getError();
        // Only 0 counts as success. NEED_LOGIN (6666) and every other code take the error path,
        // with the code kept.
        if (error == REQUEST_SUCCESS) {
            sender.sendData(resultEntity.getData());
            if (requestCallback != null) {
                requestCallback.requestSuccess(resultEntity.getData());
            }
        } else {
            String msg = "";
            if (TextUtils.isEmpty(resultEntity.getMessage())) {
                msg = "";
            } else {
                msg = resultEntity.getMessage();
            }
            sender.sendError(new RequestException(msg).setCode(error));
        }
    }

    @Override
    public RESULT_DATA parse(Response response) throws Exception {
        return responseParser.parse(response);
    }

    public void setRequestCallback(RequestCallback<DATA> requestCallback) {
        this.requestCallback = requestCallback;
    }

    public interface RequestCallback<DATA> {
        void requestSuccess(DATA data);
    }
}
