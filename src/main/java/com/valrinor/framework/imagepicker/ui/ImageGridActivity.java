/*
 * Runs a media picking screen. It asks for read permission, then starts an ImageDataSource whose
 * batch callback fills the grid for the first folder while loading, and whose final callback
 * installs the full folder list. The user can then pick from the grid, preview, shoot a photo or
 * crop. Selection state lives in the ImagePicker singleton: this activity clears it on a fresh
 * start and listens to it, redrawing the buttons and grid on each change. shownItems feeds the
 * adapter, and foldersLoaded marks the end of loading. Each successful path ends in returnResult,
 * which copies the picker's selection into the result Intent and finishes.
 */
package com.valrinor.framework.imagepicker.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrinor.framework.R;
import com.valrinor.framework.imagepicker.ImageDataSource;
import com.valrinor.framework.imagepicker.ImagePicker;
import com.valrinor.framework.imagepicker.bean.MediaFolder;
import com.valrinor.framework.imagepicker.bean.MediaItem;
import com.valrinor.framework.imagepicker.view.CropImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 图片选择: a grid of the device's media (loaded through ImageDataSource), with folders, a camera
 * cell and, in single mode, an optional crop step.
 * <p>
 * Settings come from ImagePicker (multi mode, limit, crop, crop style, output size, media type).
 * Extra "TAKE" (boolean) opens the camera at once and finishes when the camera is cancelled.
 * The picked items return with result code {@link ImagePicker#RESULT_CODE_ITEMS} (1004) as a
 * Parcelable ArrayList of MediaItem under {@link ImagePicker#EXTRA_RESULT_ITEMS}
 * ("extra_result_items"). Each pick starts with an empty selection.
 */
public class ImageGridActivity extends AppCompatActivity implements ImagePicker.OnImageSelectedListener {

    /**
     * Request codes matched in onRequestPermissionsResult; the storage code covers all read
     * permissions asked in one request.
     */
    private static final int REQUEST_PERMISSION_STORAGE = 0x21;
    private static final int REQUEST_PERMISSION_CAMERA = 0x22;
    /**
     * Bundle key that keeps the camera output path across recreation while the camera app is in
     * front.
     */
    private static final String STATE_TAKE_FILE = "ip_take_file";
    /**
     * Longest side of the picture decoded for cropping.
     */
    private static final int CROP_DECODE_MAX_SIDE = 2048;

    /**
     * Shared picker state: its selection becomes the result, and its folder position decides which
     * folder is shown.
     */
    private ImagePicker imagePicker;
    private View gridContent;
    private TextView tvTitle;
    private TextView btnOk;
    private TextView tvDir;
    private TextView btnPreview;
    private TextView tvEmpty;
    private View cropPanel;
    private CropImageView cropImageView;
    private GridAdapter adapter;
    /**
     * The running loader, kept so onDestroy can cancel it; each loadMedia call replaces it.
     */
    private ImageDataSource dataSource;

    /**
     * Items of the folder on screen.
     */
    private final ArrayList<MediaItem> shownItems = new ArrayList<>();
    /**
     * takeMode means camera only, from the TAKE extra. foldersLoaded is false while batches stream
     * in and true once the folder list arrives or read access is refused. It gates the empty
     * label, the folder chooser, and whether a multi-mode tap previews or toggles. takeFilePath is
     * the absolute path the camera writes to, or null.
     */
    private boolean takeMode;
    private boolean foldersLoaded;
    private String takeFilePath;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imagepicker_activity_image_grid);
        imagePicker = ImagePicker.getInstance();
        // Only a fresh start resets the shared picker. After recreation the selection is kept and
        // the pending camera path is read back from the saved state.
        if (savedInstanceState == null) {
            imagePicker.clear();
        } else {
            takeFilePath = savedInstanceState.getString(STATE_TAKE_FILE);
        }
        // Each selection change then calls onImageSelected; the listener is removed again in
        // onDestroy.
        imagePicker.addOnImageSelectedListener(this);
        takeMode = getIntent().getBooleanExtra(ImagePicker.EXTRA_TAKE, false);

        gridContent = findViewById(R.id.ip_grid_content);
        tvTitle = findViewById(R.id.ip_tv_title);
        btnOk = findViewById(R.id.ip_btn_ok);
        tvDir = findViewById(R.id.ip_tv_dir);
        btnPreview = findViewById(R.id.ip_btn_preview);
        tvEmpty = findViewById(R.id.ip_tv_empty);
        cropPanel = findViewById(R.id.ip_crop_panel);
        cropImageView = findViewById(R.id.ip_crop_view);
        RecyclerView recyclerView = findViewById(R.id.ip_recycler);

        findViewById(R.id.ip_btn_back).setOnClickListener(v -> finish());
        // Both actions need at least one selected item. The preview gets a copy of the selection,
        // so toggling items does not reshape the list being paged.
        btnOk.setOnClickListener(v -> {
            if (imagePicker.getSelectImageCount() > 0) {
                returnResult();
            }
        });
        btnPreview.setOnClickListener(v -> {
            if (imagePicker.getSelectImageCount() > 0) {
                openPreview(new ArrayList<>(imagePicker.getSelectedImages()), 0);
            }
        });
        tvDir.setOnClickListener(v -> showFolderChooser());
        findViewById(R.id.ip_btn_crop_cancel).setOnClickListener(v -> cancelCrop());
        findViewById(R.id.ip_btn_crop_ok).setOnClickListener(v -> finishCrop());

        // The column count comes from resources, so it can vary by configuration; the adapter
        // needs it to size square cells.
        int columns = getResources().getInteger(R.integer.ip_grid_columns);
        recyclerView.setLayoutManager(new GridLayoutManager(this, columns));
        adapter = new GridAdapter(columns);
        recyclerView.setAdapter(adapter);

        tvTitle.setText(imagePicker.getMediaType() == ImagePicker.MEDIA_TYPE_VIDEO ? R.string.ip_title_video : R.string.ip_title_image);
        // Sets the buttons before any selection event, which hides them in single mode.
        updateButtons();

        if (takeMode) {
            // Only the camera is wanted: the grid is not loaded and stays hidden.
            gridContent.setVisibility(View.INVISIBLE);
            // On recreation the camera was already launched, so it is not launched a second time.
            if (savedInstanceState == null) {
                startCamera();
            }
        } else {
            loadMediaWithPermission();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_TAKE_FILE, takeFilePath);
    }

    @Override
    protected void onDestroy() {
        // Unregistering keeps the singleton from calling back into this activity. Cancelling and
        // dropping the loader stops further loading for this screen.
        imagePicker.removeOnImageSelectedListener(this);
        if (dataSource != null) {
            dataSource.cancel(true);
            dataSource = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // While cropping, Back closes the crop panel instead of the screen, through cancelCrop.
        if (cropPanel.getVisibility() == View.VISIBLE) {
            cancelCrop();
            return;
        }
        super.onBackPressed();
    }

    // ------------------------------------------------------------------ loading

    private String[] readPermissions() {
        // From API 33, reading media is split into image and video permissions. Only those
        // matching the media type are asked, and both for mixed media; older versions use the
        // single storage read permission.
        if (Build.VERSION.SDK_INT >= 33) {
            if (imagePicker.getMediaType() == ImagePicker.MEDIA_TYPE_IMAGE) {
                return new String[]{Manifest.permission.READ_MEDIA_IMAGES};
            } else if (imagePicker.getMediaType() == ImagePicker.MEDIA_TYPE_VIDEO) {
                return new String[]{Manifest.permission.READ_MEDIA_VIDEO};
            }
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    /**
     * Loads at once when reading is allowed. Otherwise asks for the permissions the manifest
     * declares. With none declared, loads on API 29+ (MediaStore then shows the app's own files)
     * and shows the empty grid below.
     */
    private void loadMediaWithPermission() {
        // missing collects every ungranted permission and declaredMissing only those the manifest
        // lists, because a request for an undeclared permission cannot be granted.
        List<String> missing = new ArrayList<>();
        List<String> declaredMissing = new ArrayList<>();
        for (String permission : readPermissions()) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
                if (declaresPermission(permission)) {
                    declaredMissing.add(permission);
                }
            }
        }
        // Example: on API 33 with mixed media, images granted and video not declared, missing
        // holds video but declaredMissing is empty, so loading starts without asking.
        if (missing.isEmpty()) {
            loadMedia();
        } else if (!declaredMissing.isEmpty()) {
            ActivityCompat.requestPermissions(this, declaredMissing.toArray(new String[0]), REQUEST_PERMISSION_STORAGE);
        } else if (Build.VERSION.SDK_INT >= 29) {
            loadMedia();
        } else {
            onNoReadPermission();
        }
    }

    /**
     * Marks loading as done with nothing shown, so updateEmpty can show the empty label unless the
     * camera cell is present.
     */
    private void onNoReadPermission() {
        Toast.makeText(this, R.string.ip_no_permission, Toast.LENGTH_SHORT).show();
        foldersLoaded = true;
        updateEmpty();
    }

    /**
     * Resets state so that batches append to an empty list; onImagesLoaded later replaces this
     * batch-built list with the chosen folder.
     */
    private void loadMedia() {
        foldersLoaded = false;
        shownItems.clear();
        dataSource = new ImageDataSource(getContentResolver(), null, this::onImagesLoaded, this::onMediaDataUpdate);
        dataSource.execute();
    }

    private void onMediaDataUpdate(List<MediaItem> medias) {
        // Batches that come after the folder list, or while the screen is closing, are dropped,
        // because showFolder has already filled shownItems from the complete folder.
        if (isFinishing() || foldersLoaded) return;
        // Batches of the "all" folder arrive before the folder list: show them as they come.
        if (imagePicker.getCurrentImageFolderPosition() == 0) {
            shownItems.addAll(medias);
            adapter.notifyDataSetChanged();
            updateEmpty();
        }
    }

    /**
     * Setting foldersLoaded first stops any late batch from appending. A folder position already
     * held by the picker is reused while it is in range; otherwise the first folder is shown.
     */
    private void onImagesLoaded(List<MediaFolder> folders) {
        if (isFinishing()) return;
        foldersLoaded = true;
        imagePicker.setImageFolders(folders);
        int position = imagePicker.getCurrentImageFolderPosition();
        showFolder(position >= 0 && position < folders.size() ? position : 0);
    }

    /**
     * shownItems is always cleared, so an out-of-range position leaves an empty grid with the
     * folder label unchanged. A folder with a null image list shows as empty.
     */
    private void showFolder(int position) {
        List<MediaFolder> folders = imagePicker.getImageFolders();
        shownItems.clear();
        if (position >= 0 && position < folders.size()) {
            imagePicker.setCurrentImageFolderPosition(position);
            MediaFolder folder = folders.get(position);
            if (folder.images != null) {
                shownItems.addAll(folder.images);
            }
            tvDir.setText(folder.name);
        }
        adapter.notifyDataSetChanged();
        updateEmpty();
    }

    private void showFolderChooser() {
        final List<MediaFolder> folders = imagePicker.getImageFolders();
        // The chooser opens only after loading ends with at least one folder. Each entry shows the
        // name and item count through ip_folder_item.
        if (!foldersLoaded || folders == null || folders.isEmpty()) return;
        String[] names = new String[folders.size()];
        for (int i = 0; i < folders.size(); i++) {
            MediaFolder folder = folders.get(i);
            names[i] = getString(R.string.ip_folder_item, folder.name, folder.size());
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.ip_choose_folder)
                .setItems(names, (dialog, which) -> showFolder(which))
                .show();
    }

    /**
     * The label shows only after loading has finished and when no camera cell is in the grid, so a
     * grid holding just the camera cell shows no label.
     */
    private void updateEmpty() {
        boolean empty = shownItems.isEmpty() && foldersLoaded;
        tvEmpty.setVisibility(empty && !hasCameraCell() ? View.VISIBLE : View.GONE);
    }

    // ------------------------------------------------------------------ selection

    @Override
    public void onImageSelected(int position, MediaItem item, boolean isAdd) {
        updateButtons();
        adapter.notifyDataSetChanged();
    }

    private void updateButtons() {
        // Single mode picks by tapping, so neither button is shown.
        if (!imagePicker.isMultiMode()) {
            btnOk.setVisibility(View.GONE);
            btnPreview.setVisibility(View.GONE);
            return;
        }
        int count = imagePicker.getSelectImageCount();
        btnOk.setVisibility(View.VISIBLE);
        btnPreview.setVisibility(View.VISIBLE);
        if (count > 0) {
            // Example: 3 picked with a limit of 9 formats ip_complete_count with 3 and 9. Both
            // buttons are disabled and greyed at 0.
            btnOk.setText(getString(R.string.ip_complete_count, count, imagePicker.getSelectLimit()));
            btnPreview.setText(getString(R.string.ip_preview_count, count));
        } else {
            btnOk.setText(R.string.ip_complete);
            btnPreview.setText(R.string.ip_preview);
        }
        int color = ContextCompat.getColor(this, count > 0 ? R.color.ip_text_light : R.color.ip_text_disabled);
        btnOk.setEnabled(count > 0);
        btnOk.setTextColor(color);
        btnPreview.setEnabled(count > 0);
        btnPreview.setTextColor(color);
    }

    /**
     * Deselecting always works, while selecting past the limit only shows the toast. index is the
     * position in shownItems and is passed to the picker with the item.
     */
    private void toggleSelect(int index) {
        MediaItem item = shownItems.get(index);
        if (imagePicker.isSelect(item)) {
            imagePicker.addSelectedImageItem(index, item, false);
        } else if (!imagePicker.canSelectMore()) {
            showLimitToast();
        } else {
            imagePicker.addSelectedImageItem(index, item, true);
        }
    }

    private void showLimitToast() {
        Toast.makeText(this, getString(R.string.ip_select_limit, imagePicker.getSelectLimit()), Toast.LENGTH_SHORT).show();
    }

    /**
     * In multi mode, a tap on a thumbnail opens the preview of the current folder at that index
     * once folders are loaded, and toggles the selection while loading. Single mode replaces the
     * selection with this item, then crops when cropping is on and the item is a picture, or
     * returns at once.
     */
    private void onItemClick(int index) {
        MediaItem item = shownItems.get(index);
        if (imagePicker.isMultiMode()) {
            if (foldersLoaded) {
                openPreview(null, index);
            } else {
                toggleSelect(index);
            }
            return;
        }
        imagePicker.clearSelectedImages();
        imagePicker.addSelectedImageItem(index, item, true);
        if (imagePicker.isCrop() && !item.isVideo()) {
            startCrop(item);
        } else {
            returnResult();
        }
    }

    /**
     * @param items the items to page through, or null for the current folder
     */
    private void openPreview(ArrayList<MediaItem> items, int position) {
        // The preview answers in onActivityResult under REQUEST_CODE_PREVIEW, where
        // RESULT_CODE_ITEMS finishes this screen with the selection.
        Intent intent = new Intent(this, ImagePreviewActivity.class);
        if (items != null) {
            intent.putParcelableArrayListExtra(ImagePicker.EXTRA_IMAGE_ITEMS, items);
        }
        intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
        intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, false);
        startActivityForResult(intent, ImagePicker.REQUEST_CODE_PREVIEW);
    }

    private void returnResult() {
        Intent data = new Intent();
        // A copy of the selection is sent, so the result does not follow later changes to the
        // shared picker.
        data.putParcelableArrayListExtra(ImagePicker.EXTRA_RESULT_ITEMS, new ArrayList<>(imagePicker.getSelectedImages()));
        setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        finish();
    }

    // ------------------------------------------------------------------ camera

    private boolean hasCameraCell() {
        // The camera cell leads the grid only for the first folder, outside take mode, when
        // enabled, and when the media type is not video only.
        return !takeMode && imagePicker.isShowCamera()
                && imagePicker.getCurrentImageFolderPosition() == 0
                && imagePicker.getMediaType() != ImagePicker.MEDIA_TYPE_VIDEO;
    }

    private void onCameraClick() {
        // In multi mode a full selection blocks the camera, since the photo would be added to it.
        if (imagePicker.isMultiMode() && !imagePicker.canSelectMore()) {
            showLimitToast();
            return;
        }
        startCamera();
    }

    /**
     * Asks for the camera permission first when the manifest declares it (the camera app then
     * refuses to start without it); otherwise starts the camera at once.
     */
    private void startCamera() {
        if (declaresPermission(Manifest.permission.CAMERA)
                && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION_CAMERA);
            return;
        }
        launchCamera();
    }

    private void launchCamera() {
        // false means the camera could not start; take mode then has nothing to show and closes.
        // On success the target is stored as a path, so onSaveInstanceState can keep it.
        if (!imagePicker.takePicture(this, ImagePicker.REQUEST_CODE_TAKE)) {
            takeFilePath = null;
            Toast.makeText(this, R.string.ip_take_failed, Toast.LENGTH_SHORT).show();
            if (takeMode) finish();
            return;
        }
        File file = imagePicker.getTakeImageFile();
        takeFilePath = file == null ? null : file.getAbsolutePath();
    }

    private void onPictureTaken() {
        // A missing or empty file means nothing was saved, and an empty leftover is deleted. Take
        // mode closes because it has no grid to fall back to.
        File file = takeFilePath == null ? null : new File(takeFilePath);
        if (file == null || !file.exists() || file.length() <= 0) {
            if (file != null) file.delete();
            if (takeMode) finish();
            return;
        }
        // Scanning adds the photo to the media index, so it appears in later loads; the file is
        // treated as JPEG.
        MediaScannerConnection.scanFile(getApplicationContext(), new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
        MediaItem item = itemFromFile(file, "image/jpeg");
        // Single mode replaces the selection and may crop. Multi mode adds the photo to the
        // existing picks and returns them all.
        if (!imagePicker.isMultiMode()) {
            imagePicker.clearSelectedImages();
            imagePicker.addSelectedImageItem(0, item, true);
            if (imagePicker.isCrop()) {
                startCrop(item);
                return;
            }
        } else {
            imagePicker.addSelectedImageItem(0, item, true);
        }
        returnResult();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ImagePicker.REQUEST_CODE_TAKE) {
            if (resultCode == Activity.RESULT_OK) {
                onPictureTaken();
            } else {
                // Cancelled camera: an empty output file is deleted, and take mode closes.
                if (takeFilePath != null) {
                    File file = new File(takeFilePath);
                    if (file.length() <= 0) file.delete();
                }
                if (takeMode) finish();
            }
        } else if (requestCode == ImagePicker.REQUEST_CODE_PREVIEW) {
            // A confirmed preview returns the selection directly. Otherwise the selection may have
            // changed, so the buttons and grid are redrawn.
            if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                returnResult();
            } else {
                updateButtons();
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // granted is true only for a non-empty result in which every entry is granted. An empty
        // array, which Android returns when a request is interrupted, counts as refused.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (requestCode == REQUEST_PERMISSION_STORAGE) {
            if (granted) {
                loadMedia();
            } else {
                onNoReadPermission();
            }
        } else if (requestCode == REQUEST_PERMISSION_CAMERA) {
            if (granted) {
                launchCamera();
            } else {
                Toast.makeText(this, R.string.ip_no_camera_permission, Toast.LENGTH_SHORT).show();
                if (takeMode) finish();
            }
        }
    }

    private boolean declaresPermission(String permission) {
        try {
            // Reads the permissions the app's manifest requests; if the lookup fails, the
            // permission counts as not declared.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                for (String requested : info.requestedPermissions) {
                    if (permission.equals(requested)) return true;
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return false;
    }

    // ------------------------------------------------------------------ crop

    private void startCrop(MediaItem item) {
        Bitmap bitmap = decodeForCrop(item.path, CROP_DECODE_MAX_SIDE);
        // If decoding fails, the single pick made before cropping is dropped.
        if (bitmap == null) {
            Toast.makeText(this, R.string.ip_load_failed, Toast.LENGTH_SHORT).show();
            imagePicker.clearSelectedImages();
            if (takeMode) finish();
            return;
        }
        // The crop frame takes the configured style and is shaped by the output width and height.
        cropImageView.setFocusStyle(imagePicker.getStyle());
        cropImageView.setFocusAspect(imagePicker.getOutPutX(), imagePicker.getOutPutY());
        cropImageView.setImageBitmap(bitmap);
        cropPanel.setVisibility(View.VISIBLE);
    }

    private void cancelCrop() {
        // Releases the bitmap from the view and clears the pick made for cropping; take mode has
        // nothing left to show, so it closes.
        cropPanel.setVisibility(View.GONE);
        cropImageView.setImageDrawable(null);
        imagePicker.clearSelectedImages();
        if (takeMode) finish();
    }

    private void finishCrop() {
        // On failure the crop panel stays open, so the user can retry or cancel. The saved file
        // replaces the original pick, with its MIME type taken from the file extension.
        File file = cropImageView.saveBitmapToFile(imagePicker.getCropCacheFolder(this),
                imagePicker.getOutPutX(), imagePicker.getOutPutY(), imagePicker.isSaveRectangle());
        if (file == null) {
            Toast.makeText(this, R.string.ip_crop_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        boolean png = file.getName().endsWith(".png");
        imagePicker.clearSelectedImages();
        imagePicker.addSelectedImageItem(0, itemFromFile(file, png ? "image/png" : "image/jpeg"), true);
        returnResult();
    }

    /**
     * Decodes a picture no larger than maxSide on either side, turned upright by its EXIF
     * orientation. Returns null when it cannot be decoded.
     */
    static Bitmap decodeForCrop(String path, int maxSide) {
        // Example: a 6000 by 4000 picture with maxSide 2048 tries sample 2 (3000 wide, still too
        // big), then 4 (1500 by 1000), which fits. The sample stays a power of two.
        if (path == null) return null;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        // A bounds pass that yields no size means the file is not a readable image.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null;
        int sample = 1;
        while (bounds.outWidth / sample > maxSide || bounds.outHeight / sample > maxSide) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) return null;
        int degree = readExifDegree(path);
        if (degree != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            // createBitmap may return the same bitmap, which must then not be recycled.
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (rotated != bitmap) bitmap.recycle();
            bitmap = rotated;
        }
        return bitmap;
    }

    /**
     * Only the three rotation values are handled; mirrored, missing or unreadable tags give 0.
     */
    private static int readExifDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    private static MediaItem itemFromFile(File file, String mimeType) {
        // Builds an item for a file made on this screen, always typed as picture (0). Width and
        // height come from a bounds-only decode and are 0 when it fails. addTime is in seconds,
        // like MediaStore DATE_ADDED.
        MediaItem item = new MediaItem(file.getAbsolutePath(), 0);
        item.name = file.getName();
        item.size = file.length();
        item.mimeType = mimeType;
        item.addTime = file.lastModified() / 1000;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        item.width = Math.max(0, bounds.outWidth);
        item.height = Math.max(0, bounds.outHeight);
        return item;
    }

    private static String formatDuration(long millis) {
        // Example: 125000 ms gives 125 s, shown as 02:05. Minutes are not folded into hours, so
        // 3700 s shows 61:40.
        long seconds = millis / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    // ------------------------------------------------------------------ grid

    private class GridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The grid is shownItems with a camera cell in front when hasCameraCell holds. offset
         * converts between an adapter position and a shownItems index.
         */
        private static final int TYPE_CAMERA = 0;
        private static final int TYPE_ITEM = 1;
        private final int columns;

        GridAdapter(int columns) {
            this.columns = columns;
        }

        private int offset() {
            return hasCameraCell() ? 1 : 0;
        }

        @Override
        public int getItemViewType(int position) {
            return position < offset() ? TYPE_CAMERA : TYPE_ITEM;
        }

        @Override
        public int getItemCount() {
            return shownItems.size() + offset();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(viewType == TYPE_CAMERA ? R.layout.imagepicker_item_camera : R.layout.imagepicker_item_image, parent, false);
            // Before the first layout the parent has no width, so the screen width is used
            // instead. For example, 1080 px over 4 columns gives 270 px cells.
            int width = parent.getMeasuredWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            if (width <= 0) {
                width = parent.getResources().getDisplayMetrics().widthPixels;
            }
            // Square cells.
            view.getLayoutParams().height = width / columns;
            return viewType == TYPE_CAMERA ? new RecyclerView.ViewHolder(view) {
            } : new ItemHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position) == TYPE_CAMERA) {
                holder.itemView.setOnClickListener(v -> onCameraClick());
                return;
            }
            ItemHolder itemHolder = (ItemHolder) holder;
            int index = position - offset();
            MediaItem item = shownItems.get(index);
            boolean selected = imagePicker.isSelect(item);
            // Thumbnails are requested at the square cell size.
            int size = holder.itemView.getLayoutParams().height;
            imagePicker.getImageLoader().displayImage(ImageGridActivity.this, item.path, itemHolder.ivThumb, size, size);
            itemHolder.mask.setVisibility(selected ? View.VISIBLE : View.GONE);
            if (item.isVideo()) {
                itemHolder.tvDuration.setVisibility(View.VISIBLE);
                itemHolder.tvDuration.setText(formatDuration(item.videoDuration));
            } else {
                itemHolder.tvDuration.setVisibility(View.GONE);
            }
            if (imagePicker.isMultiMode()) {
                itemHolder.checkArea.setVisibility(View.VISIBLE);
                itemHolder.cbCheck.setChecked(selected);
                // The listeners read the holder's current position instead of the bound one,
                // because the camera cell or the data may have shifted since binding; out-of-range
                // positions are ignored.
                itemHolder.checkArea.setOnClickListener(v -> {
                    int current = holder.getAdapterPosition() - offset();
                    if (current >= 0 && current < shownItems.size()) toggleSelect(current);
                });
            } else {
                itemHolder.checkArea.setVisibility(View.GONE);
            }
            itemHolder.ivThumb.setOnClickListener(v -> {
                int current = holder.getAdapterPosition() - offset();
                if (current >= 0 && current < shownItems.size()) onItemClick(current);
            });
        }
    }

    /**
     * Caches the views of one media cell, looked up once per inflated cell.
     */
    private static class ItemHolder extends RecyclerView.ViewHolder {
        final ImageView ivThumb;
        final View mask;
        final TextView tvDuration;
        final View checkArea;
        final CheckBox cbCheck;

        ItemHolder(View itemView) {
            super(itemView);
            ivThumb = itemView.findViewById(R.id.ip_iv_thumb);
            mask = itemView.findViewById(R.id.ip_mask);
            tvDuration = itemView.findViewById(R.id.ip_tv_duration);
            checkArea = itemView.findViewById(R.id.ip_check_area);
            cbCheck = itemView.findViewById(R.id.ip_cb_check);
        }
    }
}
