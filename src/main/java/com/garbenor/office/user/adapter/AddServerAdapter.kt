/*
 * Binds each AddServerBeanData item to an item_add_service row: the cover loads into iv_img,
 * cate_name fills tv_name and tv_hint is hidden.
 */
package com.garbenor.office.user.adapter

import android.view.View
import android.widget.TextView

import cn.sinata.base.BaseRvAdapter
import cn.sinata.base.BaseViewHolder
import cn.sinata.utils.gone

import com.garbenor.office.user.R
import com.garbenor.office.user.entity.add_server.AddServerBeanData
import com.garbenor.office.user.utils.glide.GlideUtil

class AddServerAdapter : BaseRvAdapter<AddServerBeanData>() {

    override fun onBindItem(holder: BaseViewHolder?, view: View?, item: AddServerBeanData?) {
        holder?.apply {
            // A null item throws here through the !!, before any view is touched.
            GlideUtil.load(context, item!!.cover, itemView.findViewById(R.id.iv_img), 4)
            itemView.findViewById<TextView>(R.id.tv_name).text = item.cate_name
            itemView.findViewById<TextView>(R.id.tv_hint).gone()
        }

    }

    override fun getLayoutResId(viewType: Int): Int {
        // The view type is ignored, so every row uses this layout.
        return R.layout.item_add_service
    }
}
