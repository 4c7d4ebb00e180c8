/*
 * Builds a multipart/form-data POST: the string params become plain fields, then each file under
 * its key becomes a file part with a content type guessed from its name. addParam collects files
 * per key before the request is started.
 */
package com.valrinor.framework.mvchelper.okhttp.okhttp;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * POST 上传文件（multipart/form-data），普通参数作为表单字段一起提交。
 */
public class PostFileMethod extends HttpMethod {

    private final Map<String, List<File>> files = new LinkedHashMap<>();

    public PostFileMethod(String url) {
        super(url);
    }

    /**
     * 添加文件，同一个 key 可以有多个文件
     */
    public PostFileMethod addParam(String key, List<File> files) {
        if (key == null || files == null) {
            return this;
        }
        // Lists are appended to, so calling addParam again with the same key adds files without
        // replacing the earlier ones.
        List<File> list = this.files.get(key);
        if (list == null) {
            list = new ArrayList<>();
            this.files.put(key, list);
        }
        list.addAll(files);
        return this;
    }

    @Override
    protected Request buildRequest() {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                body.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        // Skipped null params still count here, since only the map's emptiness is checked.
        boolean hasPart = !params.isEmpty();
        for (Map.Entry<String, List<File>> entry : files.entrySet()) {
            for (File file : entry.getValue()) {
                if (file == null) {
                    continue;
                }
                // Guessed from the file name's extension; a name with no known extension gets
                // application/octet-stream.
                String type = URLConnection.guessContentTypeFromName(file.getName());
                MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
                body.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(mediaType, file));
                hasPart = true;
            }
        }
        // Reached when there are no params and every file list is empty or holds only nulls; an
        // empty-named field is added.
        if (!hasPart) {
            // A multipart body needs at least one part.
            body.addFormDataPart("", "");
        }
        return new Request.Builder().url(url).post(body.build()).build();
    }
}
