/*
 * Holds an optional picture URL as adapter data with view type 1.
 */
package com.garbenor.myoffice.entity

import com.valrinor.framework.abs.adapter.BaseAdapterData

class PictureEntity(var pictureUrl: String? = null) : BaseAdapterData {
    override fun getItemViewType() = 1
}
