/*
 * Static helpers that build a request object for a URL, attach parameters and start it at once,
 * returning the running object as a RequestHandle. Post and get share putHeaderData, which
 * flattens the parameter map into strings, hands the ResponseSender to the ResultCallback and
 * starts execution. The callback then parses the JSON and reports through that sender. Uploads and
 * downloads start directly on their own request types.
 */
package com.valrinor.framework.requset;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.valrinor.framework.abs.entity.ResultEntity;
import com.valrinor.framework.mvchelper.mvc.RequestHandle;
import com.valrinor.framework.mvchelper.mvc.ResponseSender;
import com.valrinor.framework.mvchelper.okhttp.okhttp.DownloadCallBack;
import com.valrinor.framework.mvchelper.okhttp.okhttp.GetMethod;
import com.valrinor.framework.mvchelper.okhttp.okhttp.PostFileMethod;
import com.valrinor.framework.mvchelper.okhttp.okhttp.PostMethod;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RequestApi {

    /**
     * 通用
     * 网络请求
     */
    public static <DATA, RESULT_DATA extends ResultEntity<DATA>> RequestHandle executeAsyncPost(String
                                                                                                        url, Map<String, Object> map, ResponseSender<DATA> responseSender, ResultCallback<DATA, RESULT_DATA> callBackParser) {
        PostMethod postMethod = new PostMethod(url);
        // The request is already executing when the handle is returned.
        putHeaderData(postMethod, map, responseSender, callBackParser);
        return postMethod;
    }

    /**
     * 通用
     * 上传文件
     */
    public static <DATA, RESULT_DATA extends ResultEntity<DATA>> RequestHandle executeAsyncPostFile(String url, List<File> file, ResponseSender<DATA> responseSender, ResultCallback<DATA, RESULT_DATA> callBackParser) {
        PostFileMethod postFileMethod = new PostFileMethod(url);
        postFileMethod.addParam("file", file);
        // Unlike putHeaderData, this passes the sender straight to executeAsync instead of setting
        // it on the parser first.
        postFileMethod.executeAsync(responseSender, callBackParser);
        return postFileMethod;
    }

    /**
     * 通用
     * 网络请求
     */
    public static <DATA, RESULT_DATA extends ResultEntity<DATA>> RequestHandle executeAsyncGet(String
                                                                                                       url, Map<String, Object> map, ResponseSender<DATA> responseSender, ResultCallback<DATA, RESULT_DATA> callBackParser) {
        GetMethod getMethod = new GetMethod(url);
        putHeaderData(getMethod, map, responseSender, callBackParser);
        return getMethod;
    }

    /**
     * 文件下载
     */
    public static RequestHandle executeDownload(String url, DownloadCallBack callBack, String filePath, String fileName) {
        GetMethod getMethod = new GetMethod(url);
        //如果没有指定名字,那么使用url地址的最后一截当做名字
        if (TextUtils.isEmpty(fileName)) {
            int index = url.lastIndexOf("/");
            if (index >= 0)
                url = url.substring(index + 1, url.length());
            fileName = url;
        }
        getMethod.downloadAsyn(callBack, filePath, fileName);
        return getMethod;
    }

    /**
     * 添加请求参数并异步执行
     */
    public static <DATA, RESULT_DATA extends ResultEntity<DATA>> void putHeaderData(com.valrinor.framework.mvchelper.okhttp.okhttp.HttpMethod httpMethod, Map<String, Object> map, ResponseSender<DATA> responseSender, ResultCallback<DATA, RESULT_DATA> callBackParser) {
        new Gson().toJson(map);
        Map<String, String> mapData = new HashMap<>();
        if (map != null) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                // Each value becomes its string form, so 3 becomes "3" and a null value becomes
                // the text "null". A null map adds no parameters.
                mapData.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        httpMethod.addParams(mapData);
        // The sender must be set before executeAsync, because ResultCallback.parseResult reports
        // through it.
        callBackParser.setSender(responseSender);
        httpMethod.executeAsync(callBackParser);
    }
}
