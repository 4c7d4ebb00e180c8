/*
 * Declares the Retrofit endpoints HttpManager calls. Each method returns an Observable of the raw
 * response body, which HttpManager subscribes on the IO scheduler and MyObserver parses. Most
 * methods take the full path through @Url, which replaces the empty annotation value on each call.
 */
package com.garbenor.office.user.utils.netUtls;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiServics {

    /**
     * GET方式获取服务器数据
     */
    @GET("")
    Observable<ResponseBody> getResult(@Url String url, @HeaderMap Map<String, String> header);

    /**
     * Query map entries are appended to the given path as URL query parameters; HttpManager.get
     * always uses this overload.
     */
    @GET("")
    Observable<ResponseBody> getResult(@Url String url, @HeaderMap Map<String, String> header, @QueryMap Map<String, String> map);

    /**
     * POST方式获取服务器数据
     */
    @FormUrlEncoded
    @POST("")
    Observable<ResponseBody> postResult(@Url String url, @HeaderMap Map<String, String> header, @FieldMap Map<String, Object> params);

    /**
     * Same form-encoded POST but with no header map, so no uid header goes out.
     */
    @FormUrlEncoded
    @POST("")
    Observable<ResponseBody> postResult(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * The action string fills the relative path after BASE_URL, and the body is sent unchanged;
     * HttpManager.convertMapToBody builds a JSON body fit for this parameter.
     */
    @POST("{action}")
    Observable<ResponseBody> postResultll(@Path("action") String action,
                                          @Body RequestBody body);

    /**
     * 上传文件
     */
    @Multipart
    @POST("")
    Observable<ResponseBody> upload(@Url String url, @Part MultipartBody.Part file);
}
