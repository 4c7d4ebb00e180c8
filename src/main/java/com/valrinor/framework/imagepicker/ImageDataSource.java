/*
 * Queries the device MediaStore on a background thread for images, videos or both, optionally only
 * files whose path contains a given string, newest first, and groups the rows into folders by
 * parent directory. doInBackground builds the query and calls loadMedia, which walks the cursor
 * through getMediaInfo and publishes valid items in batches. onProgressUpdate appends each batch
 * on the UI thread to the list backing the leading all-media folder and forwards it to the update
 * listener. Per-directory folders are filled on the background thread, and onPostExecute hands the
 * whole folder list to the loaded listener once the cursor is done.
 */
package com.valrinor.framework.imagepicker;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.valrinor.framework.R;
import com.valrinor.framework.ZhtLibrary;
import com.valrinor.framework.imagepicker.bean.MediaFolder;
import com.valrinor.framework.imagepicker.bean.MediaItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageDataSource extends AsyncTask<Integer, List<MediaItem>, Integer> {

    //所有照片
    public static final int LOADER_ALL = 0;

    //分类照片
    public static final int LOADER_CATEGORY = 1;

    /**
     * Batch size for progress publishing: with 120 valid rows loadMedia publishes lists of 50, 50
     * and 20.
     */
    public static final int FIRST_NOTIFY_SIZE = 50;

    private ContentResolver resolver;

    /**
     * Code reads these columns by index, so order matters: [1] is the file path, [6] the
     * DATE_ADDED sort key and [10] the media type used in every selection.
     */
    private final String[] MEDIA_PROJECTION = {
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.WIDTH,
            MediaStore.Files.FileColumns.HEIGHT,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.DATE_ADDED,
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.TITLE,
            MediaStore.Files.FileColumns.DURATION,
            MediaStore.Files.FileColumns.MEDIA_TYPE,
    };

    private OnImagesLoadedListener loadedListener;

    private OnMediaDataUpdateLinstener onMediaDataUpdateListener;

    /**
     * Picker media type captured at construction and used for the query: 0 selects images only, 1
     * videos only, any other value both.
     */
    private int mediaType;

    /**
     * Index 0 holds allImagesFolder; the rest are one folder per parent directory, in the order
     * their first file was seen.
     */
    private ArrayList<MediaFolder> mediaFolders = new ArrayList<>();

    /**
     * Backs allImagesFolder.images and grows only in onProgressUpdate, so the all-media folder
     * fills on the UI thread batch by batch while directory folders fill in the background.
     */
    private ArrayList<MediaItem> allMedias = new ArrayList<>();

    private String path;

    private MediaFolder allImagesFolder = new MediaFolder();

    public interface OnImagesLoadedListener {
        void onImagesLoaded(List<MediaFolder> imageFolders);
    }

    public interface OnMediaDataUpdateLinstener {
        void onDataUpdate(List<MediaItem> medias);
    }

    public ImageDataSource(ContentResolver resolver, String path, OnImagesLoadedListener loadedListener, OnMediaDataUpdateLinstener onMediaDataUpdateListener) {
        this.resolver = resolver;
        this.mediaType = ImagePicker.getInstance().getMediaType();
        this.path = path;
        this.loadedListener = loadedListener;
        this.onMediaDataUpdateListener = onMediaDataUpdateListener;
    }

    public void setOnMediaDataUpdateListener(OnMediaDataUpdateLinstener onMediaDataUpdateListener) {
        this.onMediaDataUpdateListener = onMediaDataUpdateListener;
    }

    @Override
    protected Integer doInBackground(Integer... integers) {
        String selection;
        String[] selectionArgs;

        // With no path the query filters on media type only; with a path it also requires DATA to
        // contain it, since LIKE with % on both sides matches any substring, so "DCIM" matches
        // every file with DCIM anywhere in its path.
        if (path == null) {
            if (mediaType == 0) {//只要图片
                selection = MEDIA_PROJECTION[10] + "=?";
                selectionArgs = new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)};
            } else if (mediaType == 1) {//只要视频
                selection = MEDIA_PROJECTION[10] + "=?";
                selectionArgs = new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)};
            } else {
                selection = MEDIA_PROJECTION[10] + "=?" + " OR " + MEDIA_PROJECTION[10] + "=?";
                selectionArgs = new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE), String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)};
            }
        } else {
            if (mediaType == 0) {//只要图片
                selection = MEDIA_PROJECTION[10] + "=?" + " AND " + MEDIA_PROJECTION[1] + " like ?";
                selectionArgs = new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE), "%" + path + "%"};
            } else if (mediaType == 1) {//只要视频
                selection = MEDIA_PROJECTION[10] + "=?" + " AND " + MEDIA_PROJECTION[1] + " like ?";
                selectionArgs = new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO), "%" + path + "%"};
            } else {
                selection = "(" + MEDIA_PROJECTION[10] + "=?" + " OR " + MEDIA_PROJECTION[10] + "=?" + ")" + " AND " + MEDIA_PROJECTION[1] + " like ?";
                selectionArgs = new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE), String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO), "%" + path + "%"};
            }
        }

        // Sorting by DATE_ADDED descending makes the first item seen per directory, which
        // getMediaInfo uses as that folder's cover, the newest file in it.
        Cursor cursor = resolver.query(MediaStore.Files.getContentUri("external"),
                MEDIA_PROJECTION,
                selection,
                selectionArgs,
                MEDIA_PROJECTION[6] + " DESC"
        );

        // Clearing first drops folders from any earlier run; a null cursor is handled by loadMedia
        // as no rows, so the listener then gets an empty list.
        mediaFolders.clear();
        loadMedia(cursor);
        if (cursor != null)
            cursor.close();
        // The same list object registered here is the one onPostExecute later passes to the loaded
        // listener.
        ImagePicker.getInstance().setImageFolders(mediaFolders);
        return 1;
    }

    @Override
    protected void onProgressUpdate(List<MediaItem>[] values) {
        // Only the first argument is read because loadMedia publishes one list per call.
        List<MediaItem> mediaList = values[0];
        if (mediaList != null) {
            allMedias.addAll(mediaList);
            if (onMediaDataUpdateListener != null)
                onMediaDataUpdateListener.onDataUpdate(mediaList);
        }
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(Integer integer) {
        super.onPostExecute(integer);
        // loadedListener must be non-null; unlike the update listener it is called without a
        // check.
        loadedListener.onImagesLoaded(mediaFolders);
    }

    private void loadMedia(Cursor cursor) {
        if (cursor == null)
            return;
        //将所有媒体放入第一个文件夹中
        if (!mediaFolders.contains(allImagesFolder)) {
            int mediaType = ImagePicker.getInstance().getMediaType();
            // The all-media folder's label follows the current picker type: 0 gives the
            // all-pictures string, 1 the all-videos string, anything else the combined one.
            allImagesFolder.name = mediaType == 0 ? ZhtLibrary.getContext().getString(R.string.all_picture) : mediaType == 1 ? ZhtLibrary.getContext().getString(R.string.all_video) : ZhtLibrary.getContext().getString(R.string.picture_and_video);
            allImagesFolder.path = "/";
            allImagesFolder.images = allMedias;
            mediaFolders.add(0, allImagesFolder);
        }

        List<MediaItem> currentMedias = new ArrayList<>();
        // position counts only rows that produced an item, so skipped files do not shift batch
        // boundaries.
        int position = 0;
        while (cursor.moveToNext()) {
            MediaItem mediaItem = getMediaInfo(cursor);
            if (mediaItem == null)
                continue;

            currentMedias.add(mediaItem);
            if (++position % FIRST_NOTIFY_SIZE == 0) {
                publishProgress(currentMedias);
                // A fresh list is started after each publish so the list already handed to the UI
                // thread is not modified by later rows.
                currentMedias = new ArrayList<MediaItem>();
            }
        }
        // Publishes the remainder, which is empty when the valid count is a multiple of 50, for
        // example exactly 100 rows.
        publishProgress(currentMedias);
    }

    private MediaItem getMediaInfo(Cursor cursor) {
        String name = cursor.getString(cursor.getColumnIndexOrThrow(MEDIA_PROJECTION[0]));
        String path = cursor.getString(cursor.getColumnIndexOrThrow(MEDIA_PROJECTION[1]));
        // Rows whose file is missing or zero-length return null, so they join no folder and
        // loadMedia neither counts nor publishes them.
        if (!new File(path).exists() || new File(path).length() <= 0) {
            return null;
        }

        long size = cursor.getLong(cursor.getColumnIndexOrThrow(MEDIA_PROJECTION[2]));
        int width = cursor.getInt(cursor.getColumnIndexOrThrow(MEDIA_PROJECTION[3]));
        int height = cursor.getInt(cursor.getColumnIndexOrThrow(MEDIA_PROJECTION[4]));
        String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MEDIA_PROJECTION[5]));
        long addTime = cursor.getLong(cursor.getColumnIndexOrThrow(MEDIA_PROJECTION[6]));
        long mediaId = cursor.getLong(cursor.getColumnIndexOrThrow(MEDIA_PROJECTION[7]));
        long mediaTitle = cursor.getLong(cursor.getColumnIndexOrThrow(MEDIA_PROJECTION[8]));
        long videoDuration = cursor.getLong(cursor.getColumnIndexOrThrow(MEDIA_PROJECTION[9]));
        long mediaType = cursor.getLong(cursor.getColumnIndexOrThrow(MEDIA_PROJECTION[10]));

        MediaItem mediaItem = new MediaItem();
        mediaItem.name = name;
        mediaItem.path = path;
        mediaItem.size = size;
        mediaItem.width = width;
        mediaItem.height = height;
        mediaItem.mimeType = mimeType;
        mediaItem.addTime = addTime;
        mediaItem.mediaId = mediaId;
        mediaItem.mediaTitle = mediaTitle;
        mediaItem.videoDuration = videoDuration;
        // MediaStore's MEDIA_TYPE_IMAGE is 1, so images become 0 here and everything else, which
        // the selection limits to videos, becomes 1, matching the picker's 0 = images, 1 = videos
        // codes.
        if (mediaType == 1) {
            mediaItem.mediaType = 0;
        } else {
            mediaItem.mediaType = 1;
        }

        //处理获取到的媒体信息
        File mediaFile = new File(path);
        File parentFile = mediaFile.getParentFile();
        MediaFolder mediaFolder = new MediaFolder();
        mediaFolder.name = parentFile.getName();
        mediaFolder.path = parentFile.getAbsolutePath();

        // contains and indexOf rely on MediaFolder equality; a newly seen directory gets this item
        // as its cover, while a known one only appends, so each cover stays the first item seen
        // there.
        if (!mediaFolders.contains(mediaFolder)) {
            ArrayList<MediaItem> mediaList = new ArrayList<>();
            mediaList.add(mediaItem);
            mediaFolder.cover = mediaItem;
            mediaFolder.images = mediaList;
            mediaFolders.add(mediaFolder);
        } else {
            mediaFolders.get(mediaFolders.indexOf(mediaFolder)).images.add(mediaItem);
        }
        return mediaItem;
    }
}
