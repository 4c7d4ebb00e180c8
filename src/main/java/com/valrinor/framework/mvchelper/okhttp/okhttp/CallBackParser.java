package com.valrinor.framework.mvchelper.okhttp.okhttp;

import com.google.gson.Gson;
import com.valrinor.framework.mvchelper.mvc.ResponseSender;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 解析 {@link HttpMethod} 请求返回的数据，并把结果交给 sender。
 * <p>
 * {@link #parseResult(String)} gets the body text of a successful answer on the main thread and
 * must answer the sender. {@link #parse(Response)} turns a whole response into RESULT_DATA; by
 * default {@link #responseParser} reads the body as JSON of the RESULT_DATA type named by the
 * subclass, e.g. {@code new ResultCallback<User, ResultEntity<User>>(){}}.
 *
 * @param <DATA>        交给 sender 的数据类型
 * @param <RESULT_DATA> 整个返回体的类型
 */
public abstract class CallBackParser<DATA, RESULT_DATA> {

    protected ResponseSender<DATA> sender;

    protected ResponseParser<RESULT_DATA> responseParser = new ResponseParser<RESULT_DATA>() {
        @Override
        public RESULT_DATA parse(Response response) throws Exception {
            ResponseBody body = response.body();
            String text = body == null ? "" : body.string();
            return new Gson().fromJson(text, resultType());
        }
    };

    public void setSender(ResponseSender<DATA> sender) {
        this.sender = sender;
    }

    /**
     * 解析成功返回的文本，并调用 sender 的 sendData 或 sendError
     */
    public abstract void parseResult(String result);

    public abstract RESULT_DATA parse(Response response) throws Exception;

    /**
     * The RESULT_DATA argument the subclass gives, read from its generic superclass.
     */
    private Type resultType() {
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type[] arguments = ((ParameterizedType) type).getActualTypeArguments();
            if (arguments.length > 1) {
                return arguments[1];
            }
        }
        throw new IllegalStateException(getClass().getName() + " does not name its RESULT_DATA type");
    }

    /**
     * 把整个响应解析成一个对象
     */
    public interface ResponseParser<T> {
        T parse(Response response) throws Exception;
    }
}
