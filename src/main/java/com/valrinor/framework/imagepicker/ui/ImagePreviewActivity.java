/*
 * Shows a list of media items full screen, one per ViewPager2 page, either as a plain viewer or as
 * part of a pick in progress. onCreate reads the intent extras, clamps the start page and builds
 * the pager, then sets up one of the two modes. In pick mode the activity registers with the
 * shared ImagePicker, so selection changes made here or elsewhere come back through
 * onImageSelected and refresh the count button and check box. The page index in currentPosition
 * links the page callback, the check box, and the completion logic. The listener is removed in
 * onDestroy.
 */
package com.valrinor.framework.imagepicker.ui;

import android.content.Intent;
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
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.valrinor.framework.R;
import com.valrinor.framework.imagepicker.ImagePicker;
import com.valrinor.framework.imagepicker.bean.MediaItem;

import java.util.ArrayList;

/**
 * 图片预览: pages through media items, full screen.
 * <p>
 * Extras: "extra_image_items" (Parcelable ArrayList of MediaItem; without it, the picker's current
 * folder), "selected_image_position" (the page shown first) and "extra_from_items".
 * With extra_from_items true it is a plain viewer of the given items (opened from outside the
 * picker) and finishes with {@link ImagePicker#RESULT_CODE_BACK}. Otherwise it belongs to a pick
 * in progress: a "选择" box adds or removes the page's item from ImagePicker's selection, "完成"
 * finishes with {@link ImagePicker#RESULT_CODE_ITEMS} and the selection under
 * "extra_result_items", and back finishes with {@link ImagePicker#RESULT_CODE_BACK}.
 * Tapping the picture hides or shows the bars.
 */
public class ImagePreviewActivity extends AppCompatActivity implements ImagePicker.OnImageSelectedListener {

    /**
     * Shared picker from ImagePicker.getInstance; its selection and limit are read and changed in
     * place, not copied.
     */
    private ImagePicker imagePicker;
    /**
     * Pages shown; never null after onCreate, but may be empty.
     */
    private ArrayList<MediaItem> items;
    /**
     * Index of the page on screen, kept in range by the clamp in onCreate and by onPageSelected
     * afterwards.
     */
    private int currentPosition;
    private boolean fromItems;

    private TextView tvTitle;
    private TextView btnOk;
    private CheckBox cbCheck;
    private View topBar;
    private View bottomBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imagepicker_activity_image_preview);
        imagePicker = ImagePicker.getInstance();

        Intent intent = getIntent();
        fromItems = intent.getBooleanExtra(ImagePicker.EXTRA_FROM_ITEMS, false);
        ArrayList<MediaItem> given = intent.getParcelableArrayListExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
        // Without the extra, a new list is made from the picker's current folder, so later changes
        // to that folder do not shift the pages.
        items = given != null ? given : new ArrayList<>(imagePicker.getCurrentImageFolderItems());
        currentPosition = intent.getIntExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, 0);
        // An out-of-range start index, such as 7 with 5 items or any index with an empty list,
        // falls back to page 0.
        if (currentPosition < 0 || currentPosition >= items.size()) {
            currentPosition = 0;
        }

        tvTitle = findViewById(R.id.ip_tv_title);
        btnOk = findViewById(R.id.ip_btn_ok);
        cbCheck = findViewById(R.id.ip_cb_check);
        topBar = findViewById(R.id.ip_preview_top_bar);
        bottomBar = findViewById(R.id.ip_preview_bottom_bar);
        findViewById(R.id.ip_btn_back).setOnClickListener(v -> onBackPressed());

        ViewPager2 viewPager = findViewById(R.id.ip_viewpager);
        viewPager.setAdapter(new PreviewAdapter());
        // The jump is not animated, and it happens before the page callback is registered, so the
        // title and check box are filled in by the calls at the end of onCreate.
        viewPager.setCurrentItem(currentPosition, false);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                updateTitle();
                updateCheck();
            }
        });

        // Viewer mode never registers as a listener and never wires the check box or the OK
        // button, so the selection cannot change from here.
        if (fromItems) {
            btnOk.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
        } else {
            imagePicker.addOnImageSelectedListener(this);
            btnOk.setOnClickListener(v -> complete());
            cbCheck.setOnClickListener(v -> toggleCurrent());
            updateOk();
        }
        updateTitle();
        updateCheck();
    }

    @Override
    protected void onDestroy() {
        // Runs in both modes; the shared picker would otherwise keep a reference to this finished
        // activity.
        imagePicker.removeOnImageSelectedListener(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        setResult(ImagePicker.RESULT_CODE_BACK);
        finish();
    }

    @Override
    public void onImageSelected(int position, MediaItem item, boolean isAdd) {
        // Refreshes for any selection change, whatever its position, because the count and the
        // current page's state may both have changed.
        updateOk();
        updateCheck();
    }

    private MediaItem currentItem() {
        // Returns null only when the list is empty, because currentPosition is clamped elsewhere.
        return currentPosition >= 0 && currentPosition < items.size() ? items.get(currentPosition) : null;
    }

    private void updateTitle() {
        // The format gets a 1-based page and the total; page index 2 of 5 items passes 3 and 5.
        tvTitle.setText(items.isEmpty() ? "" : getString(R.string.ip_preview_title, currentPosition + 1, items.size()));
    }

    private void updateCheck() {
        MediaItem item = currentItem();
        cbCheck.setChecked(item != null && imagePicker.isSelect(item));
    }

    private void updateOk() {
        int count = imagePicker.getSelectImageCount();
        if (count > 0) {
            btnOk.setText(getString(R.string.ip_complete_count, count, imagePicker.getSelectLimit()));
        } else {
            btnOk.setText(R.string.ip_complete);
        }
        // The button looks enabled even with nothing selected while a page is shown, because
        // complete then takes that page's item.
        btnOk.setTextColor(ContextCompat.getColor(this, count > 0 || currentItem() != null ? R.color.ip_text_light : R.color.ip_text_disabled));
    }

    private void toggleCurrent() {
        MediaItem item = currentItem();
        // The CheckBox has already flipped itself on click, so it is forced back to unchecked when
        // there is no item.
        if (item == null) {
            cbCheck.setChecked(false);
            return;
        }
        // Deselecting is always allowed; the limit is checked only when adding.
        if (imagePicker.isSelect(item)) {
            imagePicker.addSelectedImageItem(currentPosition, item, false);
        } else if (!imagePicker.canSelectMore()) {
            // Nothing is added, and the box, already flipped by the click, is set back by
            // updateCheck below.
            Toast.makeText(this, getString(R.string.ip_select_limit, imagePicker.getSelectLimit()), Toast.LENGTH_SHORT).show();
        } else {
            imagePicker.addSelectedImageItem(currentPosition, item, true);
        }
        updateCheck();
    }

    /**
     * Finishes with the selection; with nothing selected, the page shown is taken.
     */
    private void complete() {
        // With an empty selection, the current page is added first, so the result carries at least
        // that one item; an empty list returns without finishing.
        if (imagePicker.getSelectImageCount() == 0) {
            MediaItem item = currentItem();
            if (item == null) return;
            imagePicker.addSelectedImageItem(currentPosition, item, true);
        }
        Intent data = new Intent();
        // The selection goes into a new list, so the extra does not share the picker's list
        // object.
        data.putParcelableArrayListExtra(ImagePicker.EXTRA_RESULT_ITEMS, new ArrayList<>(imagePicker.getSelectedImages()));
        setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        finish();
    }

    private void toggleBars() {
        // The top bar's state decides the new state for both bars, which keeps them in step.
        int visibility = topBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        topBar.setVisibility(visibility);
        // In viewer mode the bottom bar stays hidden, as set in onCreate.
        if (!fromItems) {
            bottomBar.setVisibility(visibility);
        }
    }

    private class PreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.imagepicker_item_preview, parent, false);
            // A tap on any page toggles the bars, so the item layout's root view must be the
            // ImageView that onBindViewHolder casts to.
            view.setOnClickListener(v -> toggleBars());
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MediaItem item = items.get(position);
            // A recycled view is cleared, so an item without a path does not show a previous
            // page's picture.
            if (item.path == null) {
                ((ImageView) holder.itemView).setImageDrawable(null);
                return;
            }
            // The screen size in pixels is passed to the loader as the target size for the
            // preview.
            int width = getResources().getDisplayMetrics().widthPixels;
            int height = getResources().getDisplayMetrics().heightPixels;
            imagePicker.getImageLoader().displayImagePreview(ImagePreviewActivity.this, item.path, (ImageView) holder.itemView, width, height);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
