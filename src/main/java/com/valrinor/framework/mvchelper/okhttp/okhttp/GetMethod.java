/*
 * Builds GET requests by appending the params to the url's query string, and downloads a response
 * body to a file. The download uses HttpMethod's start, cancel and onMain: OkHttp's thread copies
 * the body into a .tmp file beside the target and posts throttled progress to the main thread,
 * then the temp file replaces the target. Each failure goes through fail, which clears running and
 * reports unless the request was cancelled.
 */
package com.valrinor.framework.mvchelper.okhttp.okhttp;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * GET 请求，参数拼在 url 的查询串里；也用于下载文件。
 */
public class GetMethod extends HttpMethod {

    private static final String TAG = "GetMethod";

    public GetMethod(String url) {
        super(url);
    }

    @Override
    protected Request buildRequest() {
        // HttpUrl.parse returns null for a url it cannot read; the IllegalArgumentException thrown
        // here is caught in start, which then returns null.
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            throw new IllegalArgumentException("bad url: " + url);
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        // The params map keeps insertion order, so query parameters appear in the order they were
        // added; addQueryParameter encodes keys and values.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return new Request.Builder().url(builder.build()).get().build();
    }

    /**
     * 下载文件到 filePath/fileName。先写入同目录的 .tmp 文件，完成后改名，已有的同名文件被替换。
     * 进度、成功、失败都在主线程回调；取消后不再回调。
     */
    public void downloadAsyn(final DownloadCallBack callBack, final String filePath, final String fileName) {
        // start returns null only when buildRequest throws, and fail still posts, so the callback
        // is never called before downloadAsyn returns.
        Call newCall = start();
        if (newCall == null) {
            fail(callBack, new IOException("bad url: " + url));
            return;
        }
        newCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callBack, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                File tmp = null;
                // try-with-resources closes the body on every path, including the IOExceptions
                // thrown inside it.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    File dir = new File(filePath);
                    // mkdirs is only tried when the directory is missing; it returning false means
                    // the directory could not be created.
                    if (!dir.isDirectory() && !dir.mkdirs()) {
                        throw new IOException("cannot create " + dir);
                    }
                    File target = new File(dir, fileName);
                    tmp = new File(dir, fileName + ".tmp");
                    // OkHttp gives -1 when the length is unknown; the progress step below then
                    // reports on every read.
                    final long total = body.contentLength();
                    long current = 0;
                    int lastPercent = -1;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            // Checked once per buffer, so a cancel stops writing soon; the catch
                            // below deletes the temp file and fail stays silent because
                            // isCancelled is true.
                            if (isCancelled()) {
                                throw new IOException("Canceled");
                            }
                            out.write(buffer, 0, read);
                            current += read;
                            // At most one progress report per percent.
                            int percent = total > 0 ? (int) (current * 100 / total) : -1;
                            if (percent != lastPercent || total <= 0) {
                                lastPercent = percent;
                                progress(callBack, current, total);
                            }
                        }
                    }
                    // Deleting first lets renameTo move the temp file onto a name that is already
                    // taken.
                    if (target.exists() && !target.delete()) {
                        throw new IOException("cannot replace " + target);
                    }
                    if (!tmp.renameTo(target)) {
                        throw new IOException("cannot write " + target);
                    }
                    final File file = target;
                    onMain(new Runnable() {
                        @Override
                        public void run() {
                            setRunning(false);
                            if (!isCancelled() && callBack != null) {
                                callBack.onSuccess(file);
                            }
                        }
                    });
                } catch (IOException e) {
                    // tmp is still null when the failure happens before the temp file name is
                    // chosen, so there is nothing to delete.
                    if (tmp != null) {
                        tmp.delete();
                    }
                    fail(callBack, e);
                }
            }
        });
    }

    /**
     * isCancelled is read when the post runs, so reports queued before a cancel are dropped.
     */
    private void progress(final DownloadCallBack callBack, final long current, final long total) {
        onMain(new Runnable() {
            @Override
            public void run() {
                if (!isCancelled() && callBack != null) {
                    callBack.onProgress(current, total);
                }
            }
        });
    }

    private void fail(final DownloadCallBack callBack, final Exception e) {
        Log.e(TAG, String.valueOf(url), e);
        onMain(new Runnable() {
            @Override
            public void run() {
                setRunning(false);
                if (!isCancelled() && callBack != null) {
                    callBack.onFailure(e);
                }
            }
        });
    }
}
