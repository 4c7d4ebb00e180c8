/*
 * Describes HTTP calls that Retrofit implements at runtime, each returning an RxJava Flowable that
 * emits the reply when subscribed. Every method takes the full address through @Url, which
 * Retrofit uses in place of its base URL when the address is absolute. Callers can therefore pass
 * strings such as the HttpConfig constants.
 */
package com.valrinor.framework.requset;

import com.valrinor.framework.abs.entity.ResultEntity;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The get and post overloads differ only by their parameters. The form-encoded post sends the map
 * as fields, the other posts send a prepared body, and uploadFile sends the parts as multipart.
 */
public interface HttpMethod {

    /**
     * Get请求
     */
    @GET
    Flowable<ResponseBody> get(@Url String url, @QueryMap Map<String, String> params);

    /**
     * Get请求,没有参数,连问号都不用加了
     */
    @GET
    Flowable<ResponseBody> get(@Url String url);

    /**
     * POST请求
     */
    @FormUrlEncoded
    @POST
    Flowable<ResponseBody> post(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * POST请求
     */
    @POST
    Flowable<ResponseBody> post(@Url String url, @Body RequestBody body, @QueryMap Map<String, String> params);

    /**
     * POST请求
     */
    @POST
    Flowable<ResponseBody> post(@Url String url, @Body RequestBody body);
    /**
     * PUT请求
     */
    @FormUrlEncoded
    @PUT
    Flowable<ResponseBody> put(@Url String url, @FieldMap Map<String, String> fieldMap);

    /**
     * DELETE请求
     */
    @DELETE
    Flowable<ResponseBody> delete(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 上传文件
     */
    @Multipart
    @POST
    Flowable<ResultEntity<String>> uploadFile(@Url String url, @Part List<MultipartBody.Part> files);
}
