package com.valrinor.framework.imagepicker.bean;

import java.util.ArrayList;

/**
 * A directory of media files, as grouped by the data sources. A folder is identified by its name
 * and absolute path, so contains/indexOf find the folder already made for a directory.
 */
public class MediaFolder {

    /**
     * 文件夹名
     */
    public String name;
    /**
     * 文件夹绝对路径, "/" for the "all" folder
     */
    public String path;
    /**
     * 封面, the first (newest) item put into the folder
     */
    public MediaItem cover;
    /**
     * 文件夹下的媒体
     */
    public ArrayList<MediaItem> images;

    /**
     * @return the number of items, 0 when the list is not set yet
     */
    public int size() {
        return images == null ? 0 : images.size();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MediaFolder)) return false;
        MediaFolder other = (MediaFolder) o;
        return equalsNullable(path, other.path) && equalsNullable(name, other.name);
    }

    @Override
    public int hashCode() {
        int result = path != null ? path.hashCode() : 0;
        return 31 * result + (name != null ? name.hashCode() : 0);
    }

    private static boolean equalsNullable(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
