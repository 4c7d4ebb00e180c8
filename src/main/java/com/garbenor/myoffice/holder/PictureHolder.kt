/*
 * Binds one picture to a list row by hiding the delete icon and loading the picture URL as a
 * rounded image.
 */
package com.garbenor.myoffice.holder

import android.view.View

import androidx.databinding.ViewDataBinding

import com.garbenor.myoffice.databinding.ItemPhotoLayoutBinding
import com.garbenor.myoffice.entity.PictureEntity
import com.valrinor.framework.abs.adapter.BaseRecyclerAdapter
import com.valrinor.framework.utils.glid.GlideUtils

class PictureHolder(private val viewDataBinding: ViewDataBinding) : BaseRecyclerAdapter.BaseViewHolder<PictureEntity>(viewDataBinding) {
    override fun updateItem(adapter: BaseRecyclerAdapter<PictureEntity>?, baseAdapterData: PictureEntity?, position: Int) {
        // This is set on each bind, so no row shows delete, and a null item passes a null URL on
        // to GlideUtils.
        binding.ivDelete.visibility=View.GONE
        GlideUtils.loadRoundImage(itemView.context,baseAdapterData?.pictureUrl,binding.ivPhoto,4)
    }

    /**
     * The cast runs on first use and throws ClassCastException if the holder was built with
     * another binding type.
     */
    private val binding by lazy {
        viewDataBinding as ItemPhotoLayoutBinding
    }

}
