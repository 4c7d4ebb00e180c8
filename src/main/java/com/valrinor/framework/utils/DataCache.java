/*
 * Clears, measures and lays out the app's on-disk storage. Every clean method ends in
 * deleteFilesByDirectory, which walks a directory tree and removes its regular files.
 * cleanApplicationData and clearCacheData are bundles of those single-area calls.
 * getAppDiskCacheRoot picks a cache root once and keeps it in a static field, and the
 * get...CacheDir methods create named subfolders under that root. calculateCacheSize adds up file
 * sizes over four app directories through getFileSizes and formats the total with formetFileSize.
 */
package com.valrinor.framework.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class DataCache {

    /**
     * Subfolder names that the get...CacheDir methods place under the disk cache root.
     */
    private static final String PIC = "PIC";
    private static final String MUSIC = "MUSIC";
    private static final String VOICE = "VOICE";
    private static final String FILE = "FILE";
    private static final String MP4 = "MP4";
    /**
     * Set by the first getAppDiskCacheRoot call; later calls return it without checking storage
     * again, for the life of the process.
     */
    private static String diskCacheRootPath;


    public static void cleanInternalCache(Context context) {
        deleteFilesByDirectory(context.getCacheDir());
    }

    public static void cleanDatabases(Context context) {
        deleteFilesByDirectory(new File("/data/data/" + context.getPackageName() + "/databases"));
    }

    public static void cleanSharedPreference(Context context) {
        deleteFilesByDirectory(new File("/data/data/" + context.getPackageName() + "/shared_prefs"));
    }

    public static void cleanDatabaseByName(Context context, String dbName) {
        context.deleteDatabase(dbName);
    }

    public static void cleanFiles(Context context) {
        deleteFilesByDirectory(context.getFilesDir());
    }

    public static void cleanExternalCache(Context context) {
        // The external cache is cleared only while external storage reports mounted; otherwise the
        // call does nothing.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteFilesByDirectory(context.getExternalCacheDir());
        }
    }

    public static void cleanExternalFile(Context context) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteFilesByDirectory(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        }
    }

    public static void cleanInternalFile(Context context) {
        deleteFilesByDirectory(context.getFilesDir());
    }

    public static void cleanCustomCache(String filePath) {
        deleteFilesByDirectory(new File(filePath));
    }

    /**
     * Runs each single-area cleaner in turn, then each extra path given; with no extra paths the
     * loop simply does nothing.
     */
    public static void cleanApplicationData(Context context, String... filepath) {
        cleanInternalCache(context);
        cleanExternalCache(context);
        cleanDatabases(context);
        cleanSharedPreference(context);
        cleanExternalFile(context);
        cleanInternalFile(context);
        cleanFiles(context);
        for (String filePath : filepath) {
            cleanCustomCache(filePath);
        }
    }

    /**
     * Narrower than cleanApplicationData: databases and shared preferences are left alone, and
     * only the three named WebView databases are dropped through deleteDatabase.
     */
    public static void clearCacheData(Context context) {
        cleanInternalCache(context);
        cleanExternalCache(context);
        cleanExternalFile(context);
        cleanInternalFile(context);
        cleanDatabaseByName(context, "webview.db");
        cleanDatabaseByName(context, "webviewCookiesChromium.db");
        cleanDatabaseByName(context, "webviewCookiesChromiumPrivate.db");

    }

    /**
     * Recurses depth-first and deletes only regular files, so the directories themselves,
     * including the one passed in, stay on disk. Null or missing input is ignored.
     */
    public static void deleteFilesByDirectory(File file) {
        if (file != null && file.exists()) {
            if (file.isDirectory()) {
                for (File child : file.listFiles()) {
                    deleteFilesByDirectory(child);
                }
            } else {
                file.delete();
            }
        }
    }

    /**
     * Prefers the external cache dir when storage is mounted or external storage is built in
     * rather than removable; otherwise it uses the internal cache dir.
     */
    public static String getAppDiskCacheRoot(Context mContext) {
        if (diskCacheRootPath != null) {
            return diskCacheRootPath;
        }
        try {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                    || !Environment.isExternalStorageRemovable()) {
                diskCacheRootPath = mContext.getExternalCacheDir().getPath();
            } else {
                diskCacheRootPath = mContext.getCacheDir().getPath();
            }
        } catch (Exception e) {
            // getExternalCacheDir can return null, and the exception from calling getPath on it
            // lands here, so the internal cache dir is the fallback.
            diskCacheRootPath = mContext.getCacheDir().getPath();
        }
        return diskCacheRootPath;
    }

    /**
     * Creates the subfolder on demand; the path ends with a separator so callers can append a file
     * name directly. The four methods below follow the same pattern.
     */
    public static String getPicCacheDir(Context mContext) {
        File dir = new File(getAppDiskCacheRoot(mContext), PIC);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    public static String getFileCacheDir(Context mContext) {
        File dir = new File(getAppDiskCacheRoot(mContext), FILE);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    public static String getVoiceCacheDir(Context mContext) {
        File dir = new File(getAppDiskCacheRoot(mContext), VOICE);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    public static String getMP4CacheDir(Context mContext) {
        File dir = new File(getAppDiskCacheRoot(mContext), MP4);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    public static String getMusicCacheDir(Context mContext) {
        File dir = new File(getAppDiskCacheRoot(mContext), MUSIC);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }


    /**
     * Converts a byte count to the chosen unit, rounded to two decimals by formatting with "#.00"
     * and parsing the text back. Locale.US keeps '.' as the separator so Double.valueOf can parse
     * it. For example, 1572864 bytes with SIZETYPE_MB gives 1.5, then "1.50", then 1.5; 512 bytes
     * with SIZETYPE_KB formats as ".50" and parses to 0.5. An unknown sizeType returns 0.
     */
    public static double formetFileSize(long size, int sizeType) {
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        double fileSizeLong = 0;
        switch (sizeType) {
            case SIZETYPE_B:
                fileSizeLong = Double.valueOf(df.format((double) size));
                break;
            case SIZETYPE_KB:
                fileSizeLong = Double.valueOf(df.format((double) size / 1024));
                break;
            case SIZETYPE_MB:
                fileSizeLong = Double.valueOf(df.format((double) size / 1048576));
                break;
            case SIZETYPE_GB:
                fileSizeLong = Double.valueOf(df.format((double) size / 1073741824));
                break;
            default:
                break;
        }
        return fileSizeLong;
    }

    /**
     * Unit codes for formetFileSize; they select the divisors 1, 1024, 1048576 and 1073741824.
     */
    public static final int SIZETYPE_B = 1;
    public static final int SIZETYPE_KB = 2;
    public static final int SIZETYPE_MB = 3;
    public static final int SIZETYPE_GB = 4;

    /**
     * Adds the internal cache, external cache, files dir and external Pictures dir, then reports
     * the total in MB followed by "M". For example, 3145728 bytes becomes 3.0 and then "3.0M",
     * because String.valueOf on a double keeps at least one decimal. A null external directory
     * adds 0.
     */
    public static String calculateCacheSize(Context context) throws Exception {
        long fileSize = 0;

        fileSize += getFileSizes(context.getCacheDir());
        fileSize += getFileSizes(context.getExternalCacheDir());
        fileSize += getFileSizes(context.getFilesDir());
        fileSize += getFileSizes(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES));

        return String.valueOf(formetFileSize(fileSize, SIZETYPE_MB)) + "M";
    }

    /**
     * The size is the available() count of a freshly opened stream on the file; a path that does
     * not exist counts as 0.
     */
    private static long getFileSize(File file) throws Exception {
        long size = 0;
        if (file.exists()) {
            FileInputStream fis = null;
            fis = new FileInputStream(file);
            size = fis.available();
            fis.close();
        } else {
            file.createNewFile();
        }
        return size;
    }

    /**
     * Recurses into subdirectories and adds each file's size. A null, non-directory or unreadable
     * f gives 0, because listFiles then yields null and the loop never runs.
     */
    public static long getFileSizes(File f) throws Exception {
        long size = 0;
        File flist[] = f != null ? f.listFiles() : null;
        for (int i = 0; flist != null && i < flist.length; i++) {
            if (flist[i].isDirectory()) {
                size = size + getFileSizes(flist[i]);
            } else {
                size = size + getFileSize(flist[i]);
            }
        }
        return size;
    }
}
