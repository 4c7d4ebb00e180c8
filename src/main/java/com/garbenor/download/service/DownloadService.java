package com.garbenor.download.service;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.garbenor.download.DownloadLibrary;
import com.garbenor.download.utils.notification.MessageNoticeManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one file per start request, in the background, and reports it in a notification.
 * <p>
 * Start it with the extras {@link #EXTRA_URL} (the file's address) and {@link #EXTRA_TYPE}. The
 * file goes to the app's external Download folder (the cache folder when there is no external
 * storage), under the last part of the address. While it loads, the notification shows the
 * percentage; when it is done, type {@link #TYPE_APK} opens the package installer for the file
 * (and the notification opens it again on a tap), any other type offers to open the file. A
 * failure replaces the notification with a failure notice. A second request for an address that is
 * still loading is ignored. The service stops itself when the last download ends.
 */
public class DownloadService extends Service {
    private static final String TAG = "DownloadService";

    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TYPE = "type";
    /**
     * Type of an application update: the file is an APK and is installed when it is complete.
     */
    public static final int TYPE_APK = 3;

    private static final String APK_MIME = "application/vnd.android.package-archive";
    private static final int NOTICE_ID_BASE = 0x3D000;

    private final Set<String> running = Collections.synchronizedSet(new HashSet<String>());
    private ExecutorService executor;
    private volatile int latestStartId;
    private OkHttpClient client;

    @Override
    public void onCreate() {
        super.onCreate();
        if (DownloadLibrary.getContext() == null) {
            DownloadLibrary.init(this, null, 0);
        }
        executor = Executors.newSingleThreadExecutor();
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final String url = intent == null ? null : intent.getStringExtra(EXTRA_URL);
        final int type = intent == null ? 0 : intent.getIntExtra(EXTRA_TYPE, 0);
        synchronized (this) {
            latestStartId = startId;
            if (TextUtils.isEmpty(url) || !running.add(url)) {
                // Nothing to load, or this address is loading already.
                stopIfIdle();
                return START_NOT_STICKY;
            }
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    download(url, type);
                } finally {
                    running.remove(url);
                    stopIfIdle();
                }
            }
        });
        return START_NOT_STICKY;
    }

    private synchronized void stopIfIdle() {
        if (running.isEmpty()) {
            // Stops only if no request came after the newest one seen here.
            stopSelf(latestStartId);
        }
    }

    private void download(String url, int type) {
        int noticeId = NOTICE_ID_BASE + (url.hashCode() & 0xFFF);
        String name = fileName(url, type);
        File dir = downloadDir();
        File target = new File(dir, name);
        File part = new File(dir, name + ".part");
        showProgress(noticeId, name, 0);
        try {
            Request request = new Request.Builder().url(url).build();
            try (Response response = client.newCall(request).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code());
                }
                long total = body.contentLength();
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int lastPercent = 0;
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        if (total > 0) {
                            int percent = (int) (done * 100 / total);
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                showProgress(noticeId, name, percent);
                            }
                        }
                    }
                    out.flush();
                }
            }
            if (target.exists() && !target.delete()) {
                throw new IOException("cannot replace " + target);
            }
            if (!part.renameTo(target)) {
                throw new IOException("cannot rename " + part + " to " + target);
            }
            onDownloaded(noticeId, target, type);
        } catch (Exception e) {
            Log.e(TAG, "download failed: " + url, e);
            part.delete();
            MessageNoticeManager manager = MessageNoticeManager.getInstance();
            Notification notice = manager.createNotice(this, "下载失败", name, "下载失败");
            manager.notify(noticeId, notice);
        }
    }

    private void showProgress(int noticeId, String name, int percent) {
        MessageNoticeManager manager = MessageNoticeManager.getInstance();
        Notification notice = manager.createNotice(this, "正在下载 " + name, "已下载 " + percent + "%", "开始下载");
        notice.flags |= Notification.FLAG_ONGOING_EVENT | Notification.FLAG_ONLY_ALERT_ONCE;
        notice.flags &= ~Notification.FLAG_AUTO_CANCEL;
        manager.notify(noticeId, notice);
    }

    private void onDownloaded(int noticeId, File file, int type) {
        MessageNoticeManager manager = MessageNoticeManager.getInstance();
        Intent open;
        try {
            open = openIntent(this, file, type == TYPE_APK ? APK_MIME : mimeOf(file));
        } catch (IllegalArgumentException e) {
            // No FileProvider covers the file: report where it is instead.
            Log.e(TAG, "no provider for " + file, e);
            manager.notify(noticeId, manager.createNotice(this, "下载完成", file.getAbsolutePath(), "下载完成"));
            return;
        }
        String content = type == TYPE_APK ? "点击安装" : "点击打开";
        manager.notify(noticeId, manager.createNotice(this, "下载完成 " + file.getName(), content, "下载完成", open));
        if (type == TYPE_APK) {
            try {
                startActivity(open);
            } catch (Exception e) {
                // The notification still offers the install.
                Log.e(TAG, "cannot start the installer", e);
            }
        }
    }

    /**
     * ACTION_VIEW of the file, through the app's FileProvider from API 24.
     */
    static Intent openIntent(Context context, File file, String mime) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(context,
                    context.getPackageName() + ".provider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, mime);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    private static String mimeOf(File file) {
        String ext = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
        String mime = ext == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
        return mime != null ? mime : "*/*";
    }

    /**
     * Last path part of the address without query or fragment; an APK always ends in ".apk".
     */
    static String fileName(String url, int type) {
        String path = url;
        int cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        cut = path.indexOf('#');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (name.isEmpty() || name.contains(":")) {
            name = "download";
        }
        if (type == TYPE_APK && !name.toLowerCase().endsWith(".apk")) {
            name = name + ".apk";
        }
        return name;
    }

    private File downloadDir() {
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(getCacheDir(), "download");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        executor.shutdownNow();
        super.onDestroy();
    }
}
