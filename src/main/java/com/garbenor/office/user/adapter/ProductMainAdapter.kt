/*
 * Shows the add-service product grid. The cell at position 0 is always a fixed custom-plan entry
 * with a bundled image. Every other cell shows its product's cover and name.
 */
package com.garbenor.office.user.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.sinata.base.BaseRvAdapter
import cn.sinata.base.BaseViewHolder
import cn.sinata.utils.gone
import com.garbenor.office.user.R
import com.garbenor.office.user.entity.add_server.ProductMainBeanData
import com.garbenor.office.user.utils.glide.GlideUtil

class ProductMainAdapter: BaseRvAdapter<ProductMainBeanData>(){
    override fun onBindItem(
        holder: BaseViewHolder?,
        view: View?,
        item: ProductMainBeanData?
    ) {
        if (holder != null) {
            // The hint label is hidden on every row.
            holder.itemView.findViewById<TextView>(R.id.tv_hint).gone()
            if (holder.adapterPosition==0){
                // Position 0 never reads its item, so whatever entry sits at index 0 of the data
                // is not displayed.
                holder.itemView.findViewById<ImageView>(R.id.iv_img).setImageResource(R.mipmap.group_three)
                holder.itemView.findViewById<TextView>(R.id.tv_name).text="定制方案"
            }else{
                GlideUtil.load(context,item!!.cover,holder.itemView.findViewById<ImageView>(R.id.iv_img),4)
                holder.itemView.findViewById<TextView>(R.id.tv_name).text=item.name
            }
        }
    }

    override fun getLayoutResId(viewType: Int): Int = R.layout.item_add_service

}
