/*
 * Loads videos from MediaStore through a LoaderManager CursorLoader, either all of them or only
 * those whose path contains a given string, newest first. The constructor starts the loader at
 * once; onCreateLoader builds the query for the chosen loader id, and onLoadFinished turns the
 * cursor into per-directory folders plus a leading all-videos folder. The result is registered
 * with ImagePicker and then handed to the listener, and each load finish rebuilds mediaFolders
 * from scratch.
 */
package com.valrinor.framework.imagepicker;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.valrinor.framework.R;
import com.valrinor.framework.imagepicker.bean.MediaFolder;
import com.valrinor.framework.imagepicker.bean.MediaItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoDataSource implements LoaderManager.LoaderCallbacks<Cursor> {

    //所有视频
    public static final int LOADER_ALL = 0;

    //分类视频
    public static final int LOADER_CATEGORY = 1;

    /**
     * Read by index: [1] is the file path used for the LIKE filter and for grouping, [6] the
     * DATE_ADDED sort key.
     */
    private final String[] VIDEO_PROJECTION = {
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.WIDTH,
            MediaStore.Video.Media.HEIGHT,
            MediaStore.Video.Media.MIME_TYPE,
            MediaStore.Video.Media.DATE_ADDED,
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.TITLE,
            MediaStore.Video.Media.DURATION
    };

    private OnVideosLoadedListener loadedListener;

    private FragmentActivity activity;

    /**
     * Reused across loads and cleared at the start of each onLoadFinished, so listeners receive
     * the same list object every time.
     */
    private ArrayList<MediaFolder> mediaFolders = new ArrayList<>();

    public interface OnVideosLoadedListener {
        void onVideoLoaded(List<MediaFolder> imageFolders);
    }

    public VideoDataSource(FragmentActivity activity, String path, OnVideosLoadedListener loadedListener) {
        this.activity = activity;
        this.loadedListener = loadedListener;

        // initLoader keeps an existing loader with the same id on this activity, so a later
        // instance with that id gets that loader and its arguments rather than a newly created
        // one.
        LoaderManager loaderManager = activity.getSupportLoaderManager();

        Bundle bundle = new Bundle();

        if (path == null) {//全部视频
            loaderManager.initLoader(LOADER_ALL, null, this);
        } else {//指定目录下的视频
            // The path reaches onCreateLoader in the bundle under the key "path"; LOADER_ALL
            // passes no bundle, so args is null for that id.
            bundle.putString("path", path);
            loaderManager.initLoader(LOADER_CATEGORY, bundle, this);
        }

    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        CursorLoader cursorLoader = null;
        if (id == LOADER_ALL) {//全部
            cursorLoader = new CursorLoader(
                    activity,
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    VIDEO_PROJECTION,
                    null,
                    null,
                    VIDEO_PROJECTION[6] + " DESC"
            );
        }
        // Substring match: "%path%" accepts any video whose DATA column contains the path
        // anywhere.
        if (id == LOADER_CATEGORY) {
            cursorLoader = new CursorLoader(
                    activity,
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    VIDEO_PROJECTION,
                    VIDEO_PROJECTION[1] + " like ?",
                    new String[]{"%" + args.getString("path") + "%"},
                    VIDEO_PROJECTION[6] + " DESC"
            );
        }
        return cursorLoader;
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor cursor) {
        mediaFolders.clear();

        // The cursor belongs to the loader, which closes it, so it is not closed here.
        if (cursor != null) {
            // Collects every valid video for the all-videos folder, in cursor order, newest first.
            ArrayList<MediaItem> allImagesFolder = new ArrayList<>();

            // An empty cursor reports the cleared list here and returns.
            if (!cursor.moveToFirst()) {
                ImagePicker.getInstance().setImageFolders(mediaFolders);
                loadedListener.onVideoLoaded(mediaFolders);
                return;
            }
            do {
                String name = cursor.getString(cursor.getColumnIndexOrThrow(VIDEO_PROJECTION[0]));
                String path = cursor.getString(cursor.getColumnIndexOrThrow(VIDEO_PROJECTION[1]));
                // In a do-while, continue jumps to the moveToNext condition, so a missing or empty
                // file is skipped without ending the loop.
                if (!new File(path).exists() || new File(path).length() <= 0) {
                    continue;
                }

                long size = cursor.getLong(cursor.getColumnIndexOrThrow(VIDEO_PROJECTION[2]));
                int width = cursor.getInt(cursor.getColumnIndexOrThrow(VIDEO_PROJECTION[3]));
                int height = cursor.getInt(cursor.getColumnIndexOrThrow(VIDEO_PROJECTION[4]));
                String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(VIDEO_PROJECTION[5]));
                long addTime = cursor.getLong(cursor.getColumnIndexOrThrow(VIDEO_PROJECTION[6]));
                long mediaId = cursor.getLong(cursor.getColumnIndexOrThrow(VIDEO_PROJECTION[7]));
                long mediaTitle = cursor.getLong(cursor.getColumnIndexOrThrow(VIDEO_PROJECTION[8]));
                long videoDuration = cursor.getLong(cursor.getColumnIndexOrThrow(VIDEO_PROJECTION[9]));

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
                // Every item from this query is marked 1, the video code.
                mediaItem.mediaType = 1;
                allImagesFolder.add(mediaItem);

                //处理获取到的媒体信息

                File mediaFile = new File(path);
                File parentFile = mediaFile.getParentFile();
                MediaFolder mediaFolder = new MediaFolder();
                mediaFolder.name = parentFile.getName();
                mediaFolder.path = parentFile.getAbsolutePath();

                // A newly seen directory gets this video as its cover, so each folder's cover is
                // its newest file; a known directory only appends.
                if (!mediaFolders.contains(mediaFolder)) {
                    ArrayList<MediaItem> mediaList = new ArrayList<>();
                    mediaList.add(mediaItem);
                    mediaFolder.cover = mediaItem;
                    mediaFolder.images = mediaList;
                    mediaFolders.add(mediaFolder);
                } else {
                    mediaFolders.get(mediaFolders.indexOf(mediaFolder)).images.add(mediaItem);
                }

            } while (cursor.moveToNext());

            //防止没有图片报异常
            if (cursor.getCount() > 0 && allImagesFolder.size() > 0) {
                //构造所有图片的集合
                MediaFolder allImagesFolderTarget = new MediaFolder();
                // The all-videos folder is added only when at least one file passed the existence
                // check; its cover is the newest video and it is placed at index 0 ahead of the
                // directory folders.
                allImagesFolderTarget.name = activity.getResources().getString(R.string.ip_all_images);
                allImagesFolderTarget.path = "/";
                allImagesFolderTarget.cover = allImagesFolder.get(0);
                allImagesFolderTarget.images = allImagesFolder;
                mediaFolders.add(0, allImagesFolderTarget);
            }
        }
        // A null cursor reaches here with an empty list, as does a cursor whose files were all
        // skipped.
        ImagePicker.getInstance().setImageFolders(mediaFolders);
        loadedListener.onVideoLoaded(mediaFolders);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        // Resetting only prints a marker; mediaFolders is left as it was.
        System.out.println("--------");
    }
}
