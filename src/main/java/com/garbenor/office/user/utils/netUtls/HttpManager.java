/*
 * Builds Retrofit requests against Api.BASE_URL and hands the raw ResponseBody to an RxJava
 * Observer, usually a MyObserver. Every get, post and upload call first runs initBaseData. That
 * step rebuilds the uid header from the logged-in OfficeUser and constructs a fresh OkHttp client
 * and Retrofit instance, from which an ApiServics proxy is created. Requests are subscribed on the
 * IO scheduler and delivered on the Android main thread. The singleton also offers a reusable
 * parameter map and helpers that convert between maps, JSON strings and request bodies.
 */
package com.garbenor.office.user.utils.netUtls;

import android.util.Log;

import cn.sinata.utils.LogUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garbenor.myoffice.entity.OfficeUser;
import com.garbenor.myoffice.http.LoggingInterceptor;
import com.garbenor.myoffice.utils.OfficeClient;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpManager {

    /**
     * Created lazily by getInstance, so the header map and the parameter map below are shared by
     * all callers.
     */
    private static HttpManager httpManager;
    /**
     * Rebuilt by initHeader before every request; it holds at most the uid entry.
     */
    private Map<String, String> headerParams;
    private Gson gson;

    /**
     * The check and the creation both happen while holding the class lock, so concurrent first
     * calls still produce one instance.
     */
    public static HttpManager getInstance() {
        synchronized (HttpManager.class) {
            if (httpManager == null) {
                synchronized (HttpManager.class) {
                    if (httpManager == null) {
                        httpManager = new HttpManager();
                    }
                }
            }
            return httpManager;
        }
    }

    /**
     * Resets both the header map and the shared parameter map, so a map previously returned by
     * getMap is no longer the one this object clears, though it keeps its entries. uid is added
     * only for a non-null, non-empty id other than "0"; a user id of "0" therefore sends the
     * request with no headers at all.
     */
    public void initHeader() {
        headerParams = new HashMap<>();
        map = new HashMap<>();
        OfficeUser user = OfficeClient.Companion.getInstance().getUserInfo();
        String userId = user.getUserId();
        String city = user.getCity();
        if (userId != null && !userId.isEmpty() && !"0".equals(userId)) headerParams.put("uid", userId);
    }

    private HashMap<String, Object> map;

    /**
     * Returns the single shared map, emptied. Building two requests' parameters at the same time
     * from getMap makes them overwrite each other.
     */
    public HashMap<String, Object> getMap() {
        if (map == null) {
            map = new HashMap<>();
        }
        map.clear();
        return map;
    }

    /**
     * Writes the body into an Okio buffer and reads it back as UTF-8 text. A null body yields an
     * empty string, and a write failure yields the literal "did not work".
     */
    private static String bodyToString(final RequestBody request) {
        try {
            final Buffer buffer = new Buffer();
            if (request != null)
                request.writeTo(buffer);
            else
                return "";
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }

    /**
     * Calls initHeader first, so headerParams holds the current user's id when get or post passes
     * it to ApiServics right after. A new client is built on every call, with a 20 second connect
     * timeout, a pass-through interceptor and LoggingInterceptor. The Gson converter is
     * registered, but every ApiServics method returns ResponseBody, which Retrofit passes on
     * unconverted.
     */
    private Retrofit initBaseData(String url) {

        initHeader();
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(20, TimeUnit.SECONDS);
        //添加网络连接拦截器
        httpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                return chain.proceed(chain.request());
            }
        });
        //设置日志拦截器 //LoggingInterceptor
        httpClient.addInterceptor(new LoggingInterceptor());
        //构建Retrofit
        Retrofit.Builder builder = new Retrofit.Builder()
                .client(httpClient.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        builder.baseUrl(Api.BASE_URL);

        return builder.build();
    }


    /**
     * GET获取数据
     *
     * @param url
     * @param params
     * @param observer
     */
    public void get(String url, Map<String, String> params, Observer<ResponseBody> observer) {
        // A null map becomes empty, so both the JSON log line and the query map have something to
        // work with.
        if (params == null) {
            params = new HashMap<>();
        }
        if (gson == null) {
            gson = new Gson();
        }
        Retrofit retrofit = initBaseData(url);
        ApiServics client = retrofit.create(ApiServics.class);
        Log.i("zzz", "request====" + new JSONObject(params));
        // The freshly built headers go with the query. subscribeOn moves the network call to the
        // IO pool, and observeOn delivers onNext and onError on the main thread, where MyObserver
        // touches views.
        client.getResult(url, headerParams, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * post方式
     *
     * @param url
     * @param params
     * @param observer
     */
    public void post(String url, Map<String, Object> params, Observer<ResponseBody> observer) {
        if (params == null) {
            params = new HashMap<>();
        }
        StringBuilder valueNames = new StringBuilder();
        valueNames.append(url);
        if (params.size() != 0) {
            valueNames.append("?");
        }
        Iterator<Map.Entry<String, Object>> valueItr = params.entrySet().iterator();
        while (valueItr.hasNext()) {
            Map.Entry<String, Object> param = valueItr.next();
            valueNames.append(param.getKey());
            valueNames.append("=");
            valueNames.append(param.getValue());
            if (valueItr.hasNext()) {
                valueNames.append("&");
            }
        }
        new HashMap<String, String>();
        Retrofit retrofit = initBaseData(url);

        ApiServics client = retrofit.create(ApiServics.class);
        LogUtils.d("post", params.toString());
        // Sends the headerParams just rebuilt by initBaseData, with each params entry as a form
        // field.
        client.postResult(url, headerParams, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static RequestBody convertMapToBody(Map<?, ?> map) {
        return RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), new JSONObject(map).toString());
    }


    /**
     * post方式
     *
     * @param url
     * @param file
     * @param observer
     */
    public <T extends BaseBean> void post(String url, File file, Observer<ResponseBody> observer) {


        // Unlike get and post, the upload passes no headerParams, so the uid header is absent. The
        // file goes as a single multipart part named "picture" that carries the file's own name.
        Retrofit retrofit = initBaseData(url);
        ApiServics client = retrofit.create(ApiServics.class);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("picture", file.getName(), requestFile);
        client.upload(url, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * 通过 Gson 类 把 Json 格式字符串 解析成一个指定类型 的 Map 对象
     * eg：String  转成 Map<String,Object>
     *
     * @return
     */
    public Map<String, Object> gsonToMap(String jsonString) {
        // Gson reads untyped JSON numbers as Double, so {"id":3} yields 3.0 for id; an empty
        // string yields null rather than a map.
        Gson gson = new Gson();
        Map<String, Object> retMap = gson.fromJson(jsonString, new TypeToken<Map<String, Object>>() {
        }.getType());
        return retMap;
    }


    /**
     * 这里只负责最后转换为String,内部元素类型的转换编写者自行转换
     *
     * @param map map
     * @return map转为json字符串
     */
    public String mapToJson(Map<String, Object> map) {
        // Builds JSON by hand in the map's iteration order. A value that is a List of maps becomes
        // an array of recursively built objects. Any other value goes through toString inside
        // quotes, e.g. {name=a, n=2} gives {"name":"a","n":"2"}. The list cast is unchecked, so a
        // non-list value, or a list whose elements are not maps, throws ClassCastException, and
        // the catch turns it into the quoted toString form.
        String string = "";
        string += "" + "{";
        int size = map.keySet().size();
        int i = 0;
        for (String s : map.keySet()) {
            if (i >= size) {
                break;
            }
            String result;
            try {
                List<Map<String, Object>> list = (List<Map<String, Object>>) map.get(s);
                result = "" + "[";
                int j = 0;
                for (Map<String, Object> map2 : list) {
                    if (j == list.size()) {
                        break;
                    }
                    result += mapToJson(map2) + (j == list.size() - 1 ? "" : ",");
                    j++;
                }
                result += "]";
            } catch (Exception e) {
                //map.get(s).toString()转为string格式
                result = "\"" + map.get(s).toString() + "\"";
            }
            // The trailing comma is left off the last key by comparing the running index with the
            // map size.
            string += "" + "\"" + s + "\"" + ":" + result + (i == map.size() - 1 ? "" : ",");
            i++;
        }
        string += "}";
        return string;
    }

}
