/*
 * Static helpers for app storage and images. They build paths under external storage or the app's
 * external files directories, delete and copy files, and save bitmaps as JPEG. They also make
 * EXIF-aware downscaled thumbnails into a cache, convert Drawables to Bitmaps, and register saved
 * media with MediaStore and the media scanner. Most paths come from the application Context held
 * by ZhtLibrary, which must be available before these methods run. Failures are mostly reported by
 * printing the stack trace and returning null, or a File that may not have been written.
 */
package com.valrinor.framework.utils.file;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.valrinor.framework.ZhtLibrary;
import com.valrinor.framework.utils.ToastUtils;
import com.valrinor.framework.utils.md5.MD5;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtils {


	/**
	 * Width and height in pixels of the bitmap made for a ColorDrawable, which has no intrinsic
	 * size of its own.
	 */
	private static final int COLORDRAWABLE_DIMENSION = 2;

	private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
	/**
	 * JPEG quality on the 0–100 scale used when writing thumbnails. 100 is the highest quality.
	 */
	private static final int COMPRESSED_SIZE = 100;
	/**
	 * Bounding box in pixels for thumbnails, used for both width and height before EXIF rotation
	 * is considered.
	 */
	private static final int MAX_ORIGINAL_IMAGE_SIZE = 1280;
	/**
	 * Shared formatter used by getVideoPath to give millisecond-precision names such as
	 * 20180518_220420136.
	 */
	public  static SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.CHINA);
	/**
	 * 获得包名为父目录
	 */
	public static final String getParentPath() {
		return getPackageName();
	}
	
	/**
	 * 包名
	 */
	public static final String getPackageName() {
		return ZhtLibrary.getContext().getPackageName();
	}



	/**
	 * 默认根目录
	 * 
	 * @return 例如：/storage/emulated/0/包名
	 */
	public static final String getBaseDir() {
		return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + getPackageName();
	}



	/**
	 * 图片的路径
	 * 
	 * @return 例如：/storage/emulated/0/包名/picture/
	 */
	public static String getPicDir() {
		// getBaseDir has no trailing separator, hence the leading slash. None of these path
		// getters create the directory.
		return getBaseDir() + "/picture/";
	}

	/**
	 * 视频的路径
	 * 
	 * @return 例如：/storage/emulated/0/包名/video/
	 */
	public static String getVideoDir() {
		return getBaseDir() + "/video/";
	}

	/**
	 * 音乐的路径
	 * 
	 * @return 例如：/storage/emulated/0/包名/music/
	 */
	public static String getMusicDir() {
		return getBaseDir() + "/music/";
	}

	/**
	 * 缓存的路径
	 * 
	 * @return 例如：/storage/emulated/0/包名/cache/
	 */
	public static String getCacheDir() {
		return getBaseDir() + "/cache/";
	}



	/**
	 * 通过URL地址, 获得名字
	 * 
	 * @param url 图片的url
	 */
	public static String getNameFromUrl(String url) {
		// Returns everything after the last '/'. With no slash, lastIndexOf gives -1 and the whole
		// string comes back; a trailing slash gives an empty name. A query string stays attached,
		// so "a/b.jpg?x=1" gives "b.jpg?x=1".
		return url.substring(url.lastIndexOf("/") + 1);
	}



	/**
	 * 获取视频保存路径
	 * 
	 * @param prefix
	 *            视频名称前缀
	 * @return 例如：/storage/emulated/0/Android/data/包名/files/Movies/前缀20180518_220420136.mp4
	 */
	public static String getVideoPath(String prefix) {
		long time = System.currentTimeMillis();
		String timeStamp = sdf.format(new Date(time));
		File dir = ZhtLibrary.getContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES);
		if (!dir.exists()) {
			// mkdirs runs only when the Movies directory is missing, and its result is not
			// checked.
			dir.mkdirs();
		}
		String videoPath = dir.getPath();
		// A null or empty prefix gives a bare timestamp name such as 20180518_220420136.mp4.
		// Otherwise the prefix is joined straight onto the timestamp with no separator.
		if (TextUtils.isEmpty(prefix)) {
			videoPath = videoPath + "/" + timeStamp + ".mp4";
		}else {
			videoPath = videoPath + "/" + prefix + timeStamp + ".mp4";
		}
		return videoPath;
	}

	/**
 	 * 删除文件，可以是文件或文件夹
 	 *
 	 * @param delFilePath 要删除的文件夹或文件名
 	 * @return 删除成功返回true，否则返回false
 	 */

	public static  boolean  deleteFile(String delFilePath) {
		// Locks on the class so deletes through this method do not interleave. The recursive call
		// re-enters the same monitor, which Java allows.
		synchronized (FileUtils.class){
			// An empty path and a path that does not exist both count as success.
			if (TextUtils.isEmpty(delFilePath)) return true;
			File file = new File(delFilePath);
			if (!file.exists()) {
				return true;
			}
			if (file.isFile()) {
				return file.delete();
			} else if (file.isDirectory()) {
				File[] files = file.listFiles();
				if(files != null){
					// Child file deletions are not checked, and subdirectories recurse. The
					// returned value reflects only whether the directory itself could then be
					// removed, which fails if any child survived.
					for (File file1 : files) {
						if(file1.isFile()){
							file1.delete();
						}else if(file1.isDirectory()){
							deleteFile(file1.getAbsolutePath());
						}
					}
				}
				return  file.delete();
			}
			// Reached only for paths that exist but are neither a regular file nor a directory.
			return false;
		}

    }




	/**
	 * 保存图片到相册下
	 *
	 * @param b
	 *            保存图片
	 * @param fileName
	 *            保存的名字
	 */
	public static File savePictureAlbum(Bitmap b, String fileName) {

		// An existing file of the same name in getPicDir is removed first; for a new name, the
		// missing parent directories are created.
		File file = new File(getPicDir(), fileName);
		if (!file.exists()) {
			File parentPath = file.getParentFile();
			if (!parentPath.exists()) {
				parentPath.mkdirs();
			}
		} else {
			file.delete();
		}
		FileOutputStream out;
		try {
			out = new FileOutputStream(file);
			// Always written as JPEG at quality 100, whatever the file name's extension. The
			// compress result is ignored.
			b.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			return file;
		} catch (final IOException e) {
			e.printStackTrace();
			// null tells the caller the file could not be opened or written.
			return null;
		}
	}


	/**
	 * 复制图片到指定的目录下
	 *
	 * @param path
	 *            源路径
	 * @param fileName
	 *            保存的名字
	 * @param newDir
	 *            保存目录
	 */
	public static File copyPicture(String path, String fileName, String newDir) {
		File file = new File(newDir, fileName);
		File newUrl = new File(path);
		// Returns the source without copying when it already sits in newDir. newDir is compared
		// as a File, so a trailing separator does not matter.
		if(new File(newDir).getPath().equals(newUrl.getParent())){
			return newUrl;
		}
		// The existing target is deleted before copying, so a failed copy leaves neither the old
		// file nor a complete new one.
		if (!file.exists()) {
			File parentPath = file.getParentFile();
			if (!parentPath.exists()) {
				parentPath.mkdirs();
			}
		} else {
			file.delete();
		}
		FileInputStream fis = null;
		FileOutputStream fos = null;
		try {
			fis = new FileInputStream(newUrl);
			fos = new FileOutputStream(file);
			// Copies in 1 KB chunks until read returns -1 at end of stream.
			byte[] buf = new byte[1024];
			int len = 0;
			while ((len = fis.read(buf)) != -1) {
				fos.write(buf, 0, len);
				fos.flush();
			}
			return file;
		} catch (final IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			// Both streams are closed here on success and on failure.
			try {
				if (fis != null) {
					fis.close();
				}
				if (fos != null) {
					fos.close();
				}
			} catch (final IOException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * 复制图片到相册
	 *
	 * @param oldUrl
	 *            原图片的地址(必须为绝对路径)
	 * @param fileName
	 *            需要保存的文件的名字
	 *
	 * @return 保存成功或失败,如果成功,返回该文件的对象
	 */
	public static File copyPictureAlbum(String oldUrl, String fileName) {
		// When the source already sits in the picture directory, no copy is made and the source
		// File itself is returned.
		return copyPicture(oldUrl, fileName, getPicDir());
	}

	/**
	 * 判断有没有这个图片
	 *
	 * @param fileName
	 *            文件名
	 *
	 * @return 返回这个文件
	 */
	public static File isHaveFilePic(String fileName) {
		File file = new File(getPicDir(), fileName);
		if (file.exists()) {
			return file;
		}
		return null;
	}

	/**
	 * 压缩图片
	 */
	public static File compressImageBitmap(String path) {
		File f = null;
		try {
			// Decodes a downscaled, orientation-corrected bitmap that fits 1280×1280. A null
			// bitmap skips writing and leaves f null.
			Bitmap bitmap = compressImageBitmap(path, MAX_ORIGINAL_IMAGE_SIZE, MAX_ORIGINAL_IMAGE_SIZE);
			if (bitmap != null) {
				String thumbPath = ZhtLibrary.getContext()
						.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/thumbnail/";
				// The thumbnail name is the MD5 of the source path, so the same path maps to the
				// same cache file.
				f = new File(thumbPath, MD5.getStringMD5(path) + ".jpg");
				File parentPath = f.getParentFile();
				if (!parentPath.exists()) {
					parentPath.mkdirs();
				}
				// If a thumbnail for this path already exists, it is returned unchanged and the
				// freshly decoded bitmap is not written.
				if (!f.exists()) {
					f.createNewFile();
					BufferedOutputStream stream = null;
					boolean written = false;
					try {
						stream = new BufferedOutputStream(new FileOutputStream(f));
						boolean compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, COMPRESSED_SIZE, stream);
						stream.close();
						written = compressed;
					} catch (final FileNotFoundException e) {
						e.printStackTrace();
					} catch (final IOException e) {
						e.printStackTrace();
					}
					// The bitmap is recycled after the write attempt whether or not it succeeded,
					// since only the file is returned.
					if(!bitmap.isRecycled()){
						bitmap.recycle();
					}
					// A failed write deletes the file so that the existence check above does not
					// later mistake it for a finished thumbnail.
					if (!written) {
						f.delete();
						return null;
					}
				}
			}
		} catch (final IOException e) {
			e.printStackTrace();
			return null;
		}
		return f;
	}

	/**
	 * 压缩图片
	 */
	public static Bitmap compressImageBitmap(String imagePath, int maxWidth, int maxHeight) throws IOException {
		Matrix matrix = null;
		Bitmap bitmap = null;
		ExifInterface exif = new ExifInterface(imagePath);
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inJustDecodeBounds = true; // 设置成了true,表示解析Bitmap对象，该对象不占内存
		BitmapFactory.decodeFile(imagePath, opt); // 获取到这个图片的原始宽度和高度
		// Defaults to 0 when the tag is absent. Values 5 to 8 mean the pixels are stored turned by
		// 90 or 270 degrees, so the box is swapped to be compared against the stored, unrotated
		// dimensions.
		int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
		if (orientation == 6 || orientation == 8 || orientation == 5 || orientation == 7) {
			int temp = maxWidth;
			maxWidth = maxHeight;
			maxHeight = temp;
		}
		// 判断是否需要压缩
		int sampleSize = 1;
		int picWidth = opt.outWidth;
		int picHeight = opt.outHeight;
		// Uses the larger rounded ratio. For example, a 4000×3000 photo in a 1280×1280 box gives
		// round(3.125)=3 and round(2.34)=2, so sampleSize is 3. Rounding can leave the decode
		// larger than the box, which the later scale corrects.
		if (picWidth > maxWidth || picHeight > maxHeight) {
			int widthRatio = Math.round((float) picWidth / maxWidth);
			int heightRatio = Math.round((float) picHeight / maxHeight);
			sampleSize = Math.max(widthRatio, heightRatio);
		}
		opt.inSampleSize = sampleSize;
		opt.inJustDecodeBounds = false;
		// 解析位图
		bitmap = BitmapFactory.decodeFile(imagePath, opt);
		if (bitmap == null) {
			return null;
		}
		matrix = new Matrix();
		switch (orientation) {
		case 2://水平翻转
			matrix.preScale(-1, 1);
			break;
		case 3: // 旋转180度
			// Pivots use the original picWidth and picHeight, not the sampled size. createBitmap
			// shifts the transformed result back to the origin, so the pivot only changes
			// translation.
			matrix.setRotate(180, picWidth / 2f, picHeight / 2f);
			break;
		case 4: // 垂直翻转
			matrix.preScale(1, -1);
			break;
		case 5://顺时针旋转90度 并垂直翻转
			matrix.setRotate(90, picWidth / 2f, picHeight / 2f);
			matrix.preScale(1, -1);
			break;
		case 6:// 顺时针旋转90度
			matrix.setRotate(90, picWidth / 2f, picHeight / 2f);
			break;
		case 7://逆时针旋转90度并垂直翻转
			matrix.setRotate(270, picWidth / 2f, picHeight / 2f);
			matrix.preScale(1, -1);
			break;
		case 8://逆时针旋转90度
			matrix.setRotate(270, picWidth / 2f, picHeight / 2f);
			break;
		default:
			break;
		}
		
		// Scales the sampled bitmap's stored-orientation size against the possibly swapped box. A
		// 1333×1000 decode gives min(0.96, 1.28)=0.96. Because the scale can exceed 1, small
		// images are enlarged: 640×480 becomes 1280×960.
		float xScale = (float) maxWidth / bitmap.getWidth();
		float yScale = (float) maxHeight / bitmap.getHeight();
		float scale = Math.min(xScale, yScale);
		matrix.postScale(scale, scale);


		try {
			// Flip or rotation and scale are applied in one pass, with filtering. An
			// OutOfMemoryError makes the method return null.
			Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			bitmap = newBitmap;
		} catch (final OutOfMemoryError e) {
			return null;
		}
		return bitmap;
	}


	/**
	 * 创建一个图片文件
	 *
	 * @param path 文件名中时间之后的部分
	 */
	public static File createImgFile(String path) {
		// Uses a per-call formatter with second precision. Two calls with the same path in the
		// same second produce the same name, and the earlier file is deleted and recreated.
		@SuppressLint("SimpleDateFormat") SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
		String filename = timeStampFormat.format(new Date()) + path + ".jpg";
		File tmpFile;
		// 如果有sd卡就用sd卡无则不用
		File filesDir = ZhtLibrary.getContext().getFilesDir();
		// Uses the app's external Pictures directory when external storage is mounted, and
		// otherwise the internal files directory.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File dir = ZhtLibrary.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
			tmpFile = new File(dir, filename);
		} else {
			tmpFile = new File(filesDir, filename);
		}
		try {
			if (tmpFile.exists()) {
				tmpFile.delete();
			}
			// The file is created empty up front so its path can be handed to camera or crop apps.
			// A creation failure is only printed, and the File is still returned.
			tmpFile.createNewFile();
		} catch (final IOException e) {
			e.printStackTrace();
		}

		return tmpFile;
	}

	/**
	 * 保存Image的方法，有sd卡存储到sd卡，没有就存储到手机目录.
	 */
	public static File saveImageToGallery(Bitmap bm, String path) {
		File filesDir = ZhtLibrary.getContext().getFilesDir();

		File imgFile;
		// 创建一个以当前系统时间为名称的文件，防止重复。
		@SuppressLint("SimpleDateFormat") SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
		// The name is timestamp + path + ".jpg", so a same-second call with the same suffix
		// replaces the earlier image.
		String filename = timeStampFormat.format(new Date()) + path + ".jpg";
		// 如果有sd卡就用sd卡无则不用
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File dir = ZhtLibrary.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
			imgFile = new File(dir, filename);
		} else {
			imgFile = new File(filesDir, filename);
		}
		if (imgFile.exists()) {
			imgFile.delete();
		}

		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(imgFile);
			// Always JPEG at quality 100. The File is returned even when opening or writing
			// failed, so the return value does not show success.
			bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();
		} catch (final FileNotFoundException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}
		return imgFile;
	}

	/**
	 * 保存Image到指定的完整路径.
	 */
	public static File saveImageToGalleryAllPath(Bitmap bm, String filePath) {
		File imgFile;
		imgFile = new File(filePath);
		// Parent directories are not created here. filePath must point into an existing directory,
		// otherwise the FileNotFoundException is printed and an unwritten File is returned.
		if (imgFile.exists()) {
			imgFile.delete();
		}

		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(imgFile);
			bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();
		} catch (final FileNotFoundException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}
		return imgFile;
	}


	/**
	 * 获取缓存路径.
	 */
	public static String getCanchePath() {
		String path;
		File filesDir = ZhtLibrary.getContext().getFilesDir();
		// Makes the same storage choice as createImgFile and saveImageToGallery, so isHaveFile
		// looks where they write.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File dir = ZhtLibrary.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
			path = dir.getAbsolutePath();
		} else {
			path = filesDir.getAbsolutePath();
		}
		return path;
	}

	/**
	 * 获取Bitmap图片从缓存路径(解决Bitmap过大).
	 */
	public static Bitmap getBitmapFromLocal(String path) {
		Bitmap bitmap = null;
		try {
			File file = new File(path);
			// Decodes at full size. A missing file or a decode failure gives null.
			if (file.exists()) {
				FileInputStream fis = new FileInputStream(file);
				try {
					bitmap = BitmapFactory.decodeStream(fis);
				} finally {
					fis.close();
				}
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * 返回一个drawable的Bitmap.
	 */
	public static Bitmap getBitmapFromDrawable(Drawable drawable) {
		if (drawable == null) {
			return null;
		}
		// When the drawable is an instance of BitmapDrawable we simply use a cast
		// to get the bitmap
		if (drawable instanceof BitmapDrawable) {
			BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
			// Returns the drawable's own bitmap rather than a new one, so recycling it affects the
			// drawable too.
			return bitmapDrawable.getBitmap();
		}
		Bitmap bitmap;
		try {
			if (drawable instanceof ColorDrawable) {
				// A ColorDrawable is drawn into a 2×2 bitmap that its color fills.
				bitmap = Bitmap.createBitmap(COLORDRAWABLE_DIMENSION, COLORDRAWABLE_DIMENSION, BITMAP_CONFIG);
			} else {
				// Any other drawable needs a positive intrinsic size. Otherwise createBitmap
				// throws, and null is returned.
				bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), BITMAP_CONFIG);
			}
			Canvas canvas = new Canvas(bitmap);
			// Bounds are set to the canvas size so the drawable fills the whole bitmap.
			drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
			drawable.draw(canvas);
			return bitmap;
		} catch (final OutOfMemoryError e) {
			return null;
		} catch (final IllegalArgumentException e) {
			return null;
		}
	}

	/**
	 * 判断是否存在.
	 */
	public static File isHaveFile(String fileName) {
		// Looks in getCanchePath, the same directory that createImgFile and saveImageToGallery
		// choose.
		File file = new File(getCanchePath(), fileName);
		if (file.exists()) {
			return file;
		}
		return null;
	}





	/**
	 * Inserts a JPEG row for image into the external images table, then asks the media scanner to
	 * scan mPhotoPath, which need not be image's path.
	 */
	public static void addMediaStore(Context context, File image,String mPhotoPath) {
		ContentResolver resolver = context.getContentResolver();
		ContentValues values = new ContentValues(5);
		values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, image.getName());
		values.put(MediaStore.Images.ImageColumns.DATA, image.getPath());
		// MediaStore modification dates are in seconds, hence the division by 1000.
		values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000);
		values.put(MediaStore.Images.ImageColumns.SIZE, image.length());
		values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");

		resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);


		String[] paths = new String[]{mPhotoPath};
		MediaScannerConnection.scanFile(context, paths, null, null);
	}

	/**
	 * Inserts the media file into the MediaStore
	 * and notifies the gallery for a refresh
	 *
	 * @param context    current context
	 * @param isVideo    if true a video will be inserted, a image otherwise
	 * @param path       path to the real media file
	 * @param dateTaken  timestamp of the media capture, 0 for now
	 */
	public static void insertIntoMediaStore(final Context context, final boolean isVideo, final File path, long dateTaken) {
		ContentResolver resolver = context.getContentResolver();
		long nowTimestamp;
		// A dateTaken of 0 means now. DATE_TAKEN stays in milliseconds, while DATE_MODIFIED and
		// DATE_ADDED below are in seconds.
		if(dateTaken == 0){
			nowTimestamp = (System.currentTimeMillis());
		}else{
			nowTimestamp = dateTaken;
		}

		final ContentValues values = new ContentValues();

		values.put(MediaStore.MediaColumns.TITLE, path.getName());
		values.put(MediaStore.MediaColumns.DISPLAY_NAME, path.getName());
		values.put(isVideo ? MediaStore.Video.VideoColumns.DATE_TAKEN : MediaStore.Images.ImageColumns.DATE_TAKEN, nowTimestamp);
		values.put(isVideo ? MediaStore.Video.VideoColumns.DATE_MODIFIED : MediaStore.Images.ImageColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000);
		values.put(isVideo ? MediaStore.Video.VideoColumns.DATE_ADDED : MediaStore.Images.ImageColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
		if (!isVideo)
			values.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);
		values.put(isVideo ? MediaStore.Video.VideoColumns.DATA : MediaStore.Images.ImageColumns.DATA, path.getAbsolutePath());
		values.put(isVideo ? MediaStore.Video.VideoColumns.SIZE : MediaStore.Images.ImageColumns.SIZE, path.length());
		// The video MIME type is chosen from the file extension; images are always labeled
		// image/jpeg.
		values.put(isVideo ? MediaStore.Video.VideoColumns.MIME_TYPE : MediaStore.Images.ImageColumns.MIME_TYPE, isVideo ? getVideoMimeType(path.getAbsolutePath()) : "image/jpeg");
		resolver.insert(isVideo ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		// scanFile also shows a success toast, but only when the file exists.
		scanFile(context, path.getAbsolutePath());
	}


	private static String getVideoMimeType(String pathVal){
		String lowerPath = pathVal.toLowerCase();

		// Matches on the end of the lowercased path. .MP4 and .mpeg4 give video/mp4, .3gp gives
		// video/3gp, and any other ending falls back to video/mp4.
		if (lowerPath.endsWith( "mp4" ) || lowerPath.endsWith( "mpeg4" ))
			return "video/mp4";
		else if (lowerPath.endsWith( "3gp" ))
			return "video/3gp";

		return "video/mp4";
	}

	/**
	 *
	 * 通知图库更新
	 * 在设置了图片的目录后，需要通知系统更新图库，否则无法在看到刚才设置的图片
	 *
	 */
	private static void scanFile(Context context, String path) {
		// A missing file is skipped silently, with no broadcast and no toast.
		if (!new File(path).exists()) return;
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		Uri uri = Uri.fromFile(new File(path));
		intent.setData(uri);
		context.sendBroadcast(intent);
		ToastUtils.show("成功保存到相册");
	}



}
