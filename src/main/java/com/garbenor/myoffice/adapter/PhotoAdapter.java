/*
 * Backs a photo grid with the picked MediaItems plus, while there is room, one sentinel addItem at
 * the end that shows an add-photo icon. notifyListDataChanged takes the sentinel out, optionally
 * clears the list, and appends the new items. It puts the sentinel back only if the size is still
 * below maxImgCount. getData returns the list without the sentinel. Items are matched to addItem
 * by identity, giving view type 1 for the sentinel and 0 for photos.
 */
package com.garbenor.myoffice.adapter;

import android.content.Context;
import android.view.View;

import com.garbenor.myoffice.R;
import com.garbenor.myoffice.databinding.ItemPhotoLayoutBinding;
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter;
import com.valrinor.framework.abs.adapter.ListToAdapter;
import com.valrinor.framework.imagepicker.bean.MediaItem;
import com.valrinor.framework.utils.glid.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends ListToAdapter<MediaItem, List<MediaItem>> {
    /**
     * Compared by reference (==), so a MediaItem that merely looks equal is never taken for the
     * sentinel.
     */
    private MediaItem addItem = new MediaItem();
    private int maxImgCount;

    public PhotoAdapter(Context context, int maxImgCount) {
        super(context);
        this.maxImgCount = maxImgCount;
    }

    @Override
    protected int getItemViewTypeHF(int position) {
        // Both view types share one layout and differ only in how they are bound.
        if (mDataList.get(position) == addItem) {
            return 1;
        }
        return 0;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_photo_layout;
    }

    @Override
    protected void onBindViewHolderHF(AbsRecyclerAdapter.BaseViewHolder holder, int position, MediaItem item) {
        ItemPhotoLayoutBinding dataBinding = (ItemPhotoLayoutBinding) holder.getDataBinding();
        if (getItemViewType(position)==0) {
            dataBinding.ivDelete.setVisibility(View.VISIBLE);
            GlideUtils.loadRoundImage(context,item.path,dataBinding.ivPhoto,4);
        }else {
            // The delete icon is hidden on the add cell, so it can't be tapped there.
            dataBinding.ivDelete.setVisibility(View.GONE);
            GlideUtils.loadImage(context, R.mipmap.ic_add_photo,dataBinding.ivPhoto);
        }
        if (onItemClickListener != null) {
            // The position is captured when the cell is bound, and the listener fires only from
            // the delete icon.
            dataBinding.ivDelete.setOnClickListener(v -> onItemClickListener.onItemClick(holder, v, position));
        }
    }

    @Override
    public void notifyListDataChanged(List<MediaItem> data, boolean isClean) {
        // Removing it first keeps the sentinel from landing mid-list once items are appended.
        // Example with maxImgCount 3 and the list [a, add]: adding [b] gives [a, b] and then [a,
        // b, add]. Adding [b, c] instead gives [a, b, c] with no sentinel.
        mDataList.remove(addItem);
        if (isClean) {
            mDataList.clear();
        }

        if (data != null) {
            mDataList.addAll(data);
        }
        // Items beyond maxImgCount are kept; only the sentinel is left off.
        if (mDataList.size() < maxImgCount) {
            mDataList.add(addItem);
        }
        notifyDataSetChanged();
    }
    @Override
    public List<MediaItem> getData() {
        // A fresh list is built on each call, so a caller editing it doesn't change the adapter.
        List<MediaItem> def=new ArrayList<>();
        for (MediaItem tempBean : mDataList) {
            if (tempBean!=addItem) {
                def.add(tempBean);
            }
        }
        return def;
    }
}
