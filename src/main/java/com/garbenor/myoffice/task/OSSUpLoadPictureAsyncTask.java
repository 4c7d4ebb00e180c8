/*
 * Uploads a list of picked images to Alibaba Cloud OSS on an RxJava IO thread and emits one URL
 * per item, in item order. Items whose path starts with http pass through unchanged. Local files
 * are compressed when possible, stored under an image/ key built from an MD5 of the file path, and
 * replaced by the public link OSS reports, with the endpoint's port restored. The whole loop runs
 * inside one fromCallable, so an exception from an upload ends the Flowable with an error instead
 * of emitting a partial list.
 */
package com.garbenor.myoffice.task;

import android.net.Uri;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.garbenor.myoffice.BuildConfig;
import com.valrinor.framework.ZhtLibrary;
import com.valrinor.framework.abs.task.RxSimpleDataAsyncTask;
import com.valrinor.framework.imagepicker.bean.MediaItem;
import com.valrinor.framework.mvchelper.mvc.ResponseSender;
import com.valrinor.framework.utils.file.FileUtils;
import com.valrinor.framework.utils.md5.MD5;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OSSUpLoadPictureAsyncTask extends RxSimpleDataAsyncTask<List<String>> {
    private List<MediaItem> selImageList;
    private final static boolean isCompress = true;

    public OSSUpLoadPictureAsyncTask(List<MediaItem> selImageList) {
        // A null list becomes empty, so the task then emits an empty list without uploading
        // anything.
        if (selImageList != null) {
            this.selImageList = selImageList;
        } else {
            this.selImageList = new ArrayList<>();
        }
    }

    @Override
    protected Flowable<List<String>> loadDataAsyncTask(ResponseSender<List<String>> responseSender) {
        List<String> dataUrls = new ArrayList<>();
        return Flowable.fromCallable(() -> {
            String accessKeyId = "YOUR_ACCESS_KEY_ID";
            String accessKeySecret = "YOUR_ACCESS_KEY_SECRET";
            String endpoint = BuildConfig.OSS_ENDPOINT;
            String storageBucket = "myoffice2019";
            OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(accessKeyId, accessKeySecret);
            // An endpoint given as an IP address needs the Host header named (OSS_ENDPOINT of the stand-in).
            ClientConfiguration conf = new ClientConfiguration();
            conf.setIpWithHeader(Uri.parse(endpoint).getHost());
            OSS oss = new OSSClient(ZhtLibrary.getContext(), endpoint, credentialProvider, conf);
            String objectKey;

            for (MediaItem networkBean : selImageList) {
                // local files are uploaded, remote urls are passed through
                if (!networkBean.path.startsWith("http")) {
                    // Compression may return null or a file that does not exist, and in either
                    // case the original picked file is uploaded instead.
                    File file = FileUtils.compressImageBitmap(networkBean.path);
                    if (file == null || !file.exists()) {
                        file = new File(networkBean.path);
                    }
                    // The key is built from the path of the file being uploaded, which after
                    // compression is the compressed file rather than the picked one.
                    String path = file.getAbsolutePath();
                    // Only the part before the last dot is hashed and the extension is kept, so
                    // /a/b.png becomes image/ followed by the MD5 of /a/b and then .png. If
                    // hashing throws, the whole path is hashed and .jpg is appended.
                    int index = path.lastIndexOf(".");
                    String pathFirut = path.substring(0, index);
                    String pathFinal = path.substring(index);
                    try {
                        objectKey = "image/" + MD5.getStringMD5(pathFirut) + pathFinal;
                    } catch (Exception e) {
                        objectKey = "image/" + MD5.getStringMD5(path) + ".jpg";
                    }
                    PutObjectRequest putObjectRequest = new PutObjectRequest("myoffice2019", objectKey, path);
                    oss.putObject(putObjectRequest);
                    // The SDK drops the endpoint's port from public links; a port set in OSS_ENDPOINT is put back.
                    String netImage = oss.presignPublicObjectURL(storageBucket, objectKey).replaceFirst("^(https?://[^/:]+)/", "$1" + (Uri.parse(endpoint).getPort() > 0 ? ":" + Uri.parse(endpoint).getPort() : "") + "/");
                    dataUrls.add(netImage);
                } else {
                    // Remote URLs are kept as given, so the emitted list can mix existing links
                    // with newly uploaded ones.
                    dataUrls.add(networkBean.path);
                }
            }
            return dataUrls;
        }).subscribeOn(Schedulers.io());
    }
}
