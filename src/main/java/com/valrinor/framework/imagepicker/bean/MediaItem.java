package com.valrinor.framework.imagepicker.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picked or listed media file. Parcelable, because pickers hand lists of it back through
 * Intent extras (extra_result_items, extra_image_items).
 * <p>
 * Two items are equal when they have the same non-null path. An item without a path (for example
 * an adapter placeholder) equals only itself.
 */
public class MediaItem implements Parcelable {

    /**
     * 0 图片, 1 视频 (same values as ImagePicker's media type)
     */
    public int mediaType;
    public String name;
    public String path;
    public long size;
    public int width;
    public int height;
    public String mimeType;
    /**
     * MediaStore DATE_ADDED, in seconds
     */
    public long addTime;
    public long mediaId;
    public long mediaTitle;
    /**
     * 视频时长,毫秒
     */
    public long videoDuration;

    public MediaItem() {
    }

    public MediaItem(String path, int mediaType) {
        this.path = path;
        this.mediaType = mediaType;
    }

    protected MediaItem(Parcel in) {
        mediaType = in.readInt();
        name = in.readString();
        path = in.readString();
        size = in.readLong();
        width = in.readInt();
        height = in.readInt();
        mimeType = in.readString();
        addTime = in.readLong();
        mediaId = in.readLong();
        mediaTitle = in.readLong();
        videoDuration = in.readLong();
    }

    /**
     * @return true for a video item
     */
    public boolean isVideo() {
        return mediaType == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mediaType);
        dest.writeString(name);
        dest.writeString(path);
        dest.writeLong(size);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(mimeType);
        dest.writeLong(addTime);
        dest.writeLong(mediaId);
        dest.writeLong(mediaTitle);
        dest.writeLong(videoDuration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MediaItem> CREATOR = new Creator<MediaItem>() {
        @Override
        public MediaItem createFromParcel(Parcel in) {
            return new MediaItem(in);
        }

        @Override
        public MediaItem[] newArray(int size) {
            return new MediaItem[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MediaItem)) return false;
        MediaItem other = (MediaItem) o;
        return path != null && path.equals(other.path);
    }

    @Override
    public int hashCode() {
        return path != null ? path.hashCode() : System.identityHashCode(this);
    }

    @Override
    public String toString() {
        return "MediaItem{path='" + path + "', mediaType=" + mediaType + '}';
    }
}
