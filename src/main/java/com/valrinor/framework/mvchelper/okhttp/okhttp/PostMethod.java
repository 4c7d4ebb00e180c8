/*
 * Builds a form-encoded POST from the params, in the order they were added, to the unchanged url.
 */
package com.valrinor.framework.mvchelper.okhttp.okhttp;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * POST 请求，参数以表单（application/x-www-form-urlencoded）提交。
 */
public class PostMethod extends HttpMethod {

    public PostMethod(String url) {
        super(url);
    }

    @Override
    protected Request buildRequest() {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Null keys or values are skipped.
            if (entry.getKey() != null && entry.getValue() != null) {
                form.add(entry.getKey(), entry.getValue());
            }
        }
        return new Request.Builder().url(url).post(form.build()).build();
    }
}
