/*
 * Maps file names to icons and MIME types by suffix, builds view intents for local files, and
 * scans folders into FileInfo records. Every suffix test goes through checkSuffix, using string
 * arrays read from app resources through ZhtApplication.getInstance(), so that instance must exist
 * before any call. getTextFilesInfo walks a folder with a FileTypeFilter through getFileInfos.
 * getFileInfoFromFile turns each file into a FileInfo, which getFileIconResource can later map to
 * a list icon.
 */
package com.valrinor.framework.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.valrinor.framework.R;
import com.valrinor.framework.application.ZhtApplication;

import java.io.File;
import java.io.FileFilter;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FileTypeUtils {

    /**
     * Tests the categories in a fixed order and returns the first match, so a suffix listed in two
     * arrays gets the earlier icon. No match, or a null filename, gives the generic icon.
     */
    public static int fileTypeImageId(final String filename) {
        if (checkSuffix(filename, ZhtApplication.getInstance().getResources().getStringArray(R.array.rc_image_file_suffix))) {
            return R.drawable.rc_file_icon_picture;
        }
        if (checkSuffix(filename, ZhtApplication.getInstance().getResources().getStringArray(R.array.rc_file_file_suffix))) {
            return R.drawable.rc_file_icon_file;
        }
        if (checkSuffix(filename, ZhtApplication.getInstance().getResources().getStringArray(R.array.rc_video_file_suffix))) {
            return R.drawable.rc_file_icon_video;
        }
        if (checkSuffix(filename, ZhtApplication.getInstance().getResources().getStringArray(R.array.rc_audio_file_suffix))) {
            return R.drawable.rc_file_icon_audio;
        }
        if (checkSuffix(filename, ZhtApplication.getInstance().getResources().getStringArray(R.array.rc_word_file_suffix))) {
            return R.drawable.rc_file_icon_word;
        }
        if (checkSuffix(filename, ZhtApplication.getInstance().getResources().getStringArray(R.array.rc_excel_file_suffix))) {
            return R.drawable.rc_file_icon_excel;
        }
        if (checkSuffix(filename, ZhtApplication.getInstance().getResources().getStringArray(R.array.rc_ppt_file_suffix))) {
            return R.drawable.rc_file_icon_ppt;
        }
        if (checkSuffix(filename, ZhtApplication.getInstance().getResources().getStringArray(R.array.rc_pdf_file_suffix))) {
            return R.drawable.rc_file_icon_pdf;
        }
        return R.drawable.rc_file_icon_else;
    }

    /**
     * Each check runs on its own, so a name that matches several arrays keeps the type of the last
     * match, along with the flags and extras of every matched block. Returns null when no array
     * matches, when localPath is null, or when no installed activity accepts the intent.
     */
    public static Intent getOpenFileIntent(final String filename, final String localPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String type = null;
        if (checkSuffix(filename, ZhtApplication.getInstance().getResources().getStringArray(R.array.rc_image_file_suffix))) {
            type = "image/*";
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (checkSuffix(filename, ZhtApplication.getInstance().getResources().getStringArray(R.array.rc_file_file_suffix))) {
            type = "text/plain";
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (checkSuffix(filename, ZhtApplication.getInstance().getResources().getStringArray(R.array.rc_video_file_suffix))) {
            type = "video/*";
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("oneshot", 0);
            intent.putExtra("configchange", 0);
        }
        if (checkSuffix(filename, ZhtApplication.getInstance().getResources().getStringArray(R.array.rc_audio_file_suffix))) {
            type = "audio/*";
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("oneshot", 0);
            intent.putExtra("configchange", 0);
        }
        if (checkSuffix(filename, ZhtApplication.getInstance().getResources().getStringArray(R.array.rc_word_file_suffix))) {
            type = "application/msword";
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (checkSuffix(filename, ZhtApplication.getInstance().getResources().getStringArray(R.array.rc_excel_file_suffix))) {
            type = "application/vnd.ms-excel";
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (checkSuffix(filename, ZhtApplication.getInstance().getResources().getStringArray(R.array.rc_pdf_file_suffix))) {
            type = "application/pdf";
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (checkSuffix(filename, ZhtApplication.getInstance().getResources().getStringArray(R.array.rc_ppt_file_suffix))) {
            type = "application/vnd.ms-powerpoint";
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (type != null && localPath != null) {
            // Builds a content URI through FileProvider with the authority package name +
            // ".provider". A provider with that authority must be declared, and FileProvider
            // throws IllegalArgumentException for paths outside its configured roots.
            Uri uri = FileProvider.getUriForFile(ZhtApplication.getInstance(), ZhtApplication.getInstance().getApplicationContext().getPackageName() + ".provider", new File(localPath));
            intent.setDataAndType(uri, type);
            // Gives the receiving app read access to the content URI, because it cannot open the
            // private file path directly.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (isIntentHandlerAvailable(ZhtApplication.getInstance(), intent)) {
                return intent;
            }
        }
        return null;
    }

    /**
     * Only the filename is lowercased; suffix entries are compared as written, so an entry with
     * capitals never matches. For example, "Notes.TXT" becomes "notes.txt" and matches an entry
     * ".txt". This is a plain endsWith test, so an entry without a dot also matches names that
     * merely end in those letters.
     */
    private static boolean checkSuffix(String filename, String[] fileSuffix) {
        for (String suffix : fileSuffix) {
            if (filename != null && filename.toLowerCase().endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isIntentHandlerAvailable(Context context, Intent intent) {
        PackageManager pm = context.getPackageManager();
        // MATCH_DEFAULT_ONLY counts only activities that declare CATEGORY_DEFAULT, which is what
        // startActivity would resolve.
        List<ResolveInfo> list = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (null != list && list.size() > 0) {
            return true;
        }
        return false;
    }


    /**
     * Collects the non-empty files under folder, at any depth, whose names match the text-file
     * suffixes. An unreadable folder gives an empty list.
     */
    public static List<FileInfo> getTextFilesInfo(File folder) {
        List<FileInfo> files = new ArrayList<>();
        FileTypeFilter textTypeFilter = new FileTypeFilter(ZhtApplication.getInstance().getResources().getStringArray(R.array.rc_file_file_suffix));
        getFileInfos(folder, textTypeFilter, files);
        return files;
    }

    private static void getFileInfos(File folder, FileFilter fileFilter, List<FileInfo> container) {
        // The filter lets directories through so the recursion reaches nested matches, and it
        // skips hidden entries. fs is null for a non-directory or an unreadable folder.
        File[] fs = folder.listFiles(fileFilter);
        if (fs != null) {
            for (File f : fs) {
                if (f.isDirectory()) {
                    getFileInfos(f, fileFilter, container);
                } else {
                    // Zero-length files are left out of the result.
                    if (f.length() != 0)
                        container.add(getFileInfoFromFile(f));
                }
            }
        }
    }

    /**
     * Counts only the non-hidden direct children, not nested ones. Returns 0 for a non-directory
     * FileInfo or a path that cannot be listed.
     */
    public static int getNumFilesInFolder(FileInfo folder) {
        if (!folder.isDirectory()) {
            return 0;
        }
        File[] listFiles = new File(folder.getFilePath()).listFiles(ALL_FOLDER_AND_FILES_FILTER);
        return listFiles == null ? 0 : listFiles.length;
    }

    /**
     * Uses a different order from fileTypeImageId. Text, video, audio, ppt and pdf get list-style
     * icons; image, word and excel reuse the icons from fileTypeImageId. The fallback is the list
     * "other" icon.
     */
    private static int getFileTypeImageId(final String filename) {
        if (checkSuffix(filename, ZhtApplication.getInstance().getResources().getStringArray(R.array.rc_file_file_suffix))) {
            return R.drawable.rc_ad_list_file_icon;
        }
        if (checkSuffix(filename, ZhtApplication.getInstance().getResources().getStringArray(R.array.rc_video_file_suffix))) {
            return R.drawable.rc_ad_list_video_icon;
        }
        if (checkSuffix(filename, ZhtApplication.getInstance().getResources().getStringArray(R.array.rc_audio_file_suffix))) {
            return R.drawable.rc_ad_list_audio_icon;
        }
        if (checkSuffix(filename, ZhtApplication.getInstance().getResources().getStringArray(R.array.rc_ppt_file_suffix))) {
            return R.drawable.rc_ad_list_ppt_icon;
        }
        if (checkSuffix(filename, ZhtApplication.getInstance().getResources().getStringArray(R.array.rc_pdf_file_suffix))) {
            return R.drawable.rc_ad_list_pdf_icon;
        }

        if (checkSuffix(filename, ZhtApplication.getInstance().getResources().getStringArray(R.array.rc_image_file_suffix))) {
            return R.drawable.rc_file_icon_picture;
        }
        if (checkSuffix(filename, ZhtApplication.getInstance().getResources().getStringArray(R.array.rc_word_file_suffix))) {
            return R.drawable.rc_file_icon_word;
        }
        if (checkSuffix(filename, ZhtApplication.getInstance().getResources().getStringArray(R.array.rc_excel_file_suffix))) {
            return R.drawable.rc_file_icon_excel;
        }

        return R.drawable.rc_ad_list_other_icon;
    }

    public static int getFileIconResource(FileInfo fileInfo) {
        if (fileInfo.isDirectory()) {
            return R.drawable.rc_ad_list_folder_icon;
        }
        return getFileTypeImageId(fileInfo.getFileName());
    }

    /**
     * For a directory, fileSize holds the child count from getNumFilesInFolder rather than a byte
     * count.
     */
    private static FileInfo getFileInfoFromFile(File file) {
        FileInfo fileInfo = new FileInfo();
        fileInfo.setFileName(file.getName());
        fileInfo.setFilePath(file.getPath());

        fileInfo.setDirectory(file.isDirectory());

        if (file.isDirectory()) {
            fileInfo.setFileSize(getNumFilesInFolder(fileInfo));
        } else {
            fileInfo.setFileSize(file.length());
        }
        // The suffix is the text after the last dot, so "a.tar.gz" gives "gz". Because the test is
        // index > 0, names that start with a dot, such as ".profile", and names with no dot keep a
        // null suffix.
        int index = file.getName().lastIndexOf(".");
        if (index > 0) {
            fileInfo.setSuffix(file.getName().substring(index + 1));
        }
        return fileInfo;
    }

    /**
     * Accepts every entry that is not hidden, files and directories alike.
     */
    public static final FileFilter ALL_FOLDER_AND_FILES_FILTER = new FileFilter() {

        @Override
        public boolean accept(File file) {
            return !file.isHidden();
        }
    };

    /**
     * Rejects hidden entries first. It always accepts directories, so a recursive walk can enter
     * them, and accepts files only when checkSuffix matches.
     */
    public static final class FileTypeFilter implements FileFilter {

        private String[] filesSuffix;

        public FileTypeFilter(String[] filesSuffix) {
            this.filesSuffix = filesSuffix;
        }

        @Override
        public boolean accept(File file) {
            if (file.isHidden()) return false;
            return file.isDirectory() || checkSuffix(file.getName(), filesSuffix);
        }

    }

    /**
     * The values are 1024, 1048576 and 1073741824; GIGABYTE is 2^30 and still fits in an int.
     */
    public static final int KILOBYTE = 1024;
    public static final int MEGABYTE = KILOBYTE * KILOBYTE;
    public static final int GIGABYTE = MEGABYTE * KILOBYTE;


    /**
     * Serializable record of one file-system entry. fileSize means bytes for a file and the child
     * count for a directory, as set by getFileInfoFromFile. The fields are package-private, so
     * code in this package can also read them directly.
     */
    public static class FileInfo implements Serializable {
        private static final long serialVersionUID = -4830812821556630987L;

        public boolean isDirectory() {
            return isDirectory;
        }

        public String getSuffix() {
            return suffix;
        }

        public void setSuffix(String suffix) {
            this.suffix = suffix;
        }

        public void setDirectory(boolean isDirectory) {
            this.isDirectory = isDirectory;
        }

        String fileName;
        String filePath;
        long fileSize;
        boolean isDirectory;
        String suffix;

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public long getFileSize() {
            return fileSize;
        }

        public void setFileSize(long fileSize) {
            this.fileSize = fileSize;
        }


    }

}
