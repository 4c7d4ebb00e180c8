package com.valrinor.framework.utils.file;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 拍照、相册、系统裁剪的工具类。
 * <p>
 * Each starter takes an activity and a fragment, one of which may be null. The activity is used
 * when it is set, otherwise the fragment, and the result returns to that host's
 * onActivityResult with the given request code.
 */
public class PhotoUtils {

    private PhotoUtils() {
    }

    /**
     * 拍照
     *
     * @param imageUri    where the camera writes the photo (a content URI from a FileProvider on
     *                    API 24 and above, a file URI below)
     * @param requestCode 请求码
     */
    public static void takePicture(Activity activity, Fragment fragment, Uri imageUri, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (imageUri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        }
        // The camera app needs write access to a content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(activity, fragment, intent, requestCode, "没有找到可用的相机");
    }

    /**
     * 打开相册选一张图片. The result Intent's data is the picked image's URI; see
     * {@link #getPath(Context, Uri)}.
     */
    public static void openPic(Activity activity, Fragment fragment, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        if (!start(activity, fragment, intent, requestCode, null)) {
            // No gallery that answers ACTION_PICK: fall back to the document picker.
            Intent content = new Intent(Intent.ACTION_GET_CONTENT);
            content.addCategory(Intent.CATEGORY_OPENABLE);
            content.setType("image/*");
            start(activity, fragment, content, requestCode, "没有找到可用的相册");
        }
    }

    /**
     * 系统裁剪
     *
     * @param orgUri      the image to crop
     * @param desUri      where the cropped image is written
     * @param aspectX     aspect of the crop box, x part
     * @param aspectY     aspect of the crop box, y part
     * @param width       width of the output image
     * @param height      height of the output image
     * @param requestCode 请求码
     * @param returnData  true to also ask for a small bitmap in the result's "data" extra
     */
    public static void cropImageUri(Activity activity, Fragment fragment, Uri orgUri, Uri desUri, int aspectX, int aspectY,
                                    int width, int height, int requestCode, boolean returnData) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        // The crop app reads a content URI through this grant.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(orgUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        // 裁剪后的图片写入 desUri
        intent.putExtra(MediaStore.EXTRA_OUTPUT, desUri);
        intent.putExtra("return-data", returnData);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        start(activity, fragment, intent, requestCode, "没有找到可用的裁剪程序");
    }

    /**
     * 根据Uri获取图片的本地路径.
     * <p>
     * A file URI gives its path. Documents of the external storage, downloads and media
     * providers, and content URIs with a DATA column, give the file they stand for. Anything
     * else (a URI with no readable path, as from newer pickers) is copied into the app's cache dir
     * and that copy's path is returned. Returns null when the URI cannot be read.
     */
    public static String getPath(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equalsIgnoreCase(scheme)) {
            return uri.getPath();
        }
        String path = null;
        try {
            if (DocumentsContract.isDocumentUri(context, uri)) {
                path = getDocumentPath(context, uri);
            } else if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(scheme)) {
                path = getDataColumn(context, uri, null, null);
            }
        } catch (Exception e) {
            path = null;
        }
        if (path != null && new File(path).canRead()) {
            return path;
        }
        return copyToCache(context, uri);
    }

    private static String getDocumentPath(Context context, Uri uri) {
        String authority = uri.getAuthority();
        String docId = DocumentsContract.getDocumentId(uri);
        if ("com.android.externalstorage.documents".equals(authority)) {
            String[] split = docId.split(":");
            if (split.length > 1 && "primary".equalsIgnoreCase(split[0])) {
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            }
        } else if ("com.android.providers.downloads.documents".equals(authority)) {
            if (docId.startsWith("raw:")) {
                return docId.substring(4);
            }
            try {
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                return getDataColumn(context, contentUri, null, null);
            } catch (NumberFormatException e) {
                return null;
            }
        } else if ("com.android.providers.media.documents".equals(authority)) {
            String[] split = docId.split(":");
            if (split.length < 2) {
                return null;
            }
            Uri contentUri;
            if ("image".equals(split[0])) {
                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            } else if ("video".equals(split[0])) {
                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            } else if ("audio".equals(split[0])) {
                contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            } else {
                contentUri = MediaStore.Files.getContentUri("external");
            }
            return getDataColumn(context, contentUri, MediaStore.MediaColumns._ID + "=?", new String[]{split[1]});
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String column = MediaStore.MediaColumns.DATA;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri) {
        String name = queryDisplayName(context, uri);
        if (TextUtils.isEmpty(name)) {
            name = "pick_" + System.currentTimeMillis() + ".jpg";
        }
        File dir = new File(context.getCacheDir(), "picked");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File target = new File(dir, System.currentTimeMillis() + "_" + name.replace('/', '_'));
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
            return target.getAbsolutePath();
        } catch (Exception e) {
            target.delete();
            return null;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    private static String queryDisplayName(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        String last = uri.getLastPathSegment();
        return last != null && last.contains(".") ? last : null;
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Starts the intent for a result from the activity if set, else from the fragment.
     *
     * @param failText shown when no app answers the intent; null shows nothing
     * @return false when no app answers it or no host is given
     */
    private static boolean start(Activity activity, Fragment fragment, Intent intent, int requestCode, String failText) {
        Context context = activity != null ? activity : fragment != null ? fragment.getContext() : null;
        if (context == null) {
            return false;
        }
        try {
            if (activity != null) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                fragment.startActivityForResult(intent, requestCode);
            }
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            if (failText != null) {
                Toast.makeText(context, failText, Toast.LENGTH_SHORT).show();
            }
            return false;
        }
    }
}
