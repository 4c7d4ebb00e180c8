/*
 * Builds a Retrofit service proxy for a caller-supplied API interface and base URL, on top of an
 * OkHttp client with 30-second connect, read and write timeouts, connection retry, redirect
 * following and one interceptor. Each call to getApiService runs init first, which rebuilds both
 * the OkHttp client and the Retrofit instance, so the two fields always hold the setup from the
 * latest call. Subclasses can swap the interceptor by overriding getInterceptor. The default
 * interceptor logs each request's method, URL, headers and body together with the response code
 * and body.
 */
package com.valrinor.framework.requset.rxjava_retrofit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valrinor.framework.utils.Logger;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 该通用类适用于  单个或者没有BaseUrl 否则请重新定义子类
 *
 */
@SuppressWarnings("unchecked")
public abstract class BaseRetrofitHelper <API> {

    private OkHttpClient okHttpClient;

    private Retrofit retrofit;

    /**
     * init must run before create because retrofit is null until init has assigned it; calling
     * this with a different baseUrl replaces the earlier client and Retrofit instance.
     */
    protected API getApiService(Class<API> api,String baseUrl)  {
        init(baseUrl);
        return retrofit.create(api);
    }

    private void init(String baseUrl) {

        Gson gson = new GsonBuilder()
                .create();

        // The client is rebuilt on every init call, so any connection pool from an earlier call is
        // not reused by the new Retrofit instance.
        okHttpClient = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout( 30, TimeUnit.SECONDS )//设置请求超时时间
                .readTimeout( 30, TimeUnit.SECONDS )
                .writeTimeout( 30, TimeUnit.SECONDS )
                .addInterceptor(getInterceptor())
                .followRedirects(true)
                .followSslRedirects(true)
                .build();

        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)//设置默认的域名
                .addConverterFactory(GsonConverterFactory.create(gson))//设置数据解析
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//设置使用Rxjava
                .client(okHttpClient)
                .build();
    }

    /**
     * 拦截器
     *
     * @return 日志拦截器
     */
    protected Interceptor getInterceptor() {
        return new BaseLoggingInterceptor();
    }


    /**
     * Inner (non-static) class, so each instance belongs to the helper that created it.
     */
    public class BaseLoggingInterceptor implements  Interceptor {

        private final Charset UTF8 = Charset.forName("UTF-8");

        @Override
        public Response intercept(Chain chain) throws IOException {

            Request request = chain.request();

            RequestBody requestBody = request.body();
            String rBody = null;
            if (requestBody != null) {
                // The request body is copied into a separate Buffer, so the request passed on to
                // chain.proceed still has its original body.
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);

                // UTF-8 is used when the body has no content type, or when its content type
                // carries no charset parameter.
                Charset charset = UTF8;
                MediaType contentType = requestBody.contentType();
                if (contentType != null) {
                    charset = contentType.charset(UTF8);
                }
                rBody = buffer.readString(charset);
            }

            long start = System.nanoTime();
            Response response = chain.proceed(request);
            long end = System.nanoTime();
            long duration = TimeUnit.NANOSECONDS.toMillis(end - start);


            ResponseBody responseBody = response.body();
            String resultString = null;
            if (responseBody != null) {
                BufferedSource source = responseBody.source();
                // Requesting Long.MAX_VALUE bytes loads the whole response body into the source's
                // buffer before logging.
                source.request(Long.MAX_VALUE); // Buffer the entire body.
                Buffer buffer = source.buffer();
                Charset charset =UTF8;
                MediaType contentType = responseBody.contentType();
                if (contentType != null) {
                    try {
                        charset = contentType.charset(UTF8);
                    } catch (UnsupportedCharsetException e) {
                        e.printStackTrace();
                    }
                }
                // Reading from a clone leaves the buffered bytes in place, so the Gson converter
                // downstream can still read the full body.
                resultString = buffer.clone().readString(charset);
            }
            // Both log entries are written only after the response has arrived, at error level,
            // with a null body shown as "null".
            Logger.e("request", request.method() + "  " + request.url() + "  " + request.headers() + "\n" + rBody );
            Logger.e("response",  response.code()+resultString);

            return response;
        }
    }

}
