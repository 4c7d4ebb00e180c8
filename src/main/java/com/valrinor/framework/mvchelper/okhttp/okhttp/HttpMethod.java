/*
 * Base of the HTTP requests: a subclass builds the OkHttp Request, and start wraps it in a Call on
 * one shared client. executeAsync enqueues that call; OkHttp's thread reads the body, and the
 * answer is posted to the main thread, which clears running and, unless cancelled, passes the text
 * to the parser or an error with a user message to its sender. cancel sets the flag and cancels
 * the call, so the OkHttp failure that follows is not reported.
 */
package com.valrinor.framework.mvchelper.okhttp.okhttp;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.valrinor.framework.mvchelper.mvc.RequestHandle;
import com.valrinor.framework.mvchelper.mvc.ResponseSender;
import com.valrinor.framework.mvchelper.okhttp.exception.RequestException;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 基于 OkHttp 的一次 HTTP 请求：子类决定请求方式（GET、POST 表单、POST 文件）。
 * 请求在 OkHttp 的线程执行，结果在主线程交给 {@link CallBackParser}。
 * 它本身就是请求的句柄：cancel 之后不再回调。
 */
public abstract class HttpMethod implements RequestHandle {

    private static final String TAG = "HttpMethod";

    static final String MSG_NETWORK_ERROR = "网络连接失败，请检查网络后重试";
    static final String MSG_SERVER_ERROR = "服务器繁忙，请稍后重试";
    static final String MSG_PARSE_ERROR = "数据解析失败";

    private static OkHttpClient client;

    protected final String url;
    /**
     * LinkedHashMap keeps params in the order they were added; a repeated key keeps its first
     * position but takes the newest value.
     */
    protected final Map<String, String> params = new LinkedHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Written by start and read by cancel, which may run on another thread, hence volatile.
     */
    private volatile Call call;
    private volatile boolean running;
    private volatile boolean cancelled;

    public HttpMethod(String url) {
        this.url = url;
    }

    /**
     * One client for all requests, so they share its connection pool and threads.
     */
    static synchronized OkHttpClient client() {
        // Created lazily under the class lock; every later request reuses it, with 30 second
        // connect, read and write timeouts.
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    /**
     * 添加请求参数
     */
    public HttpMethod addParams(Map<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return this;
    }

    /**
     * 构造请求，包含 url 和参数
     */
    protected abstract Request buildRequest();

    /**
     * 设置 sender 并异步执行
     */
    public <DATA> void executeAsync(ResponseSender<DATA> sender, CallBackParser<DATA, ?> parser) {
        parser.setSender(sender);
        executeAsync(parser);
    }

    /**
     * 异步执行；成功返回的文本交给 parser.parseResult，失败交给 parser 的 sender
     */
    public <DATA> void executeAsync(final CallBackParser<DATA, ?> parser) {
        // A null call means the request could not be built; the caller still gets a network error
        // message, posted to the main thread.
        Call newCall = start();
        if (newCall == null) {
            sendError(parser, new RequestException(MSG_NETWORK_ERROR));
            return;
        }
        newCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, url, e);
                sendError(parser, new RequestException(MSG_NETWORK_ERROR));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The body is read here on OkHttp's thread, because body.string() does I/O and the
                // body is closed when this block ends, before the posted Runnable runs.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        // A non-2xx answer, e.g. 503, becomes the server-busy message with
                        // getCode() returning 503; the return still closes the body.
                        sendError(parser, new RequestException(MSG_SERVER_ERROR).setCode(response.code()));
                        return;
                    }
                    final String text = body == null ? "" : body.string();
                    onMain(new Runnable() {
                        @Override
                        public void run() {
                            // running is cleared before the cancelled check, so it is false
                            // whether or not the answer is delivered.
                            running = false;
                            if (cancelled) {
                                return;
                            }
                            try {
                                parser.parseResult(text);
                            } catch (RuntimeException e) {
                                Log.e(TAG, url, e);
                                if (parser.sender != null) {
                                    parser.sender.sendError(new RequestException(MSG_PARSE_ERROR));
                                }
                            }
                        }
                    });
                } catch (IOException e) {
                    Log.e(TAG, url, e);
                    sendError(parser, new RequestException(MSG_NETWORK_ERROR));
                }
            }
        });
    }

    /**
     * Builds the request and the call; null when the request cannot be built (bad url).
     */
    protected Call start() {
        Request request;
        try {
            request = buildRequest();
        } catch (RuntimeException e) {
            Log.e(TAG, String.valueOf(url), e);
            return null;
        }
        // Resetting the flags lets the same object run again after a cancel or an earlier run.
        cancelled = false;
        running = true;
        call = client().newCall(request);
        return call;
    }

    private void sendError(final CallBackParser<?, ?> parser, final RequestException exception) {
        onMain(new Runnable() {
            @Override
            public void run() {
                running = false;
                // cancelled is checked when the post runs on the main thread, so a cancel between
                // the post and the run drops the error.
                if (!cancelled && parser.sender != null) {
                    parser.sender.sendError(exception);
                }
            }
        });
    }

    protected void onMain(Runnable runnable) {
        mainHandler.post(runnable);
    }

    protected boolean isCancelled() {
        return cancelled;
    }

    protected void setRunning(boolean running) {
        this.running = running;
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        cancel();
    }

    @Override
    public void cancel() {
        // running is cleared at once, without waiting for the posted callback.
        cancelled = true;
        running = false;
        Call current = call;
        if (current != null) {
            // OkHttp then fails the call with an IOException, which onFailure turns into an error
            // that the cancelled check drops.
            current.cancel();
        }
    }

    @Override
    public boolean isRunning() {
        return running;
    }
}
