/*
 * Binds product specifications to tag views as a single choice driven by each item's non-null
 * isSelect flag. Binding sets the name and selected state on a cached TextView. A click on an
 * unselected tag moves the selection through singleSelectTag and then calls the registered
 * listener with the tag's view id and position.
 */
package com.garbenor.myoffice.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garbenor.myoffice.R
import com.garbenor.myoffice.entity.buy.StoreProductModel
import com.garbenor.myoffice.service.OnViewItemClickListener
import com.valrinor.framework.abs.adapter.SimpleListAdapter

/**
 * 规格标签单选适配器
 */
class ProductSpecInfoAdapter(context: Context, tabTags: List<StoreProductModel.ProductType.Product.Specification>) :
    SimpleListAdapter<StoreProductModel.ProductType.Product.Specification>(context, tabTags) {

    private var onViewItemClickListener: OnViewItemClickListener? = null
    private var inflater: LayoutInflater? = LayoutInflater.from(context)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val holder: ViewHolder
        if (convertView == null) {
            view = inflater?.inflate(R.layout.item_product_sku, parent, false)!!
            holder = ViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            // Every convertView comes from this adapter's own inflate call, which put a ViewHolder
            // into its tag, so this cast holds.
            holder = convertView.tag as ViewHolder
        }

        val tabTag = data[position]
        holder.tagName.text = tabTag.name
        // The flag is set on every bind, including false, because a recycled view may still show
        // the previous row's selection.
        holder.tagName.isSelected = tabTag.isSelect

        // A new listener is attached on each bind, so it always refers to the item and position
        // bound last.
        holder.tagName.setOnClickListener {
            //仅在未选中时选中当前项
            if (!tabTag.isSelect) {
                singleSelectTag(position)
                onViewItemClickListener?.onViewItemClick(it.id, position)
            }
        }
        return view
    }

    private fun singleSelectTag(position: Int) {
        // The flags are written for every item, so exactly one stays true when position is in
        // range.
        data.forEachIndexed { index, result -> result.isSelect = index == position }
        notifyDataSetChanged()
    }

    fun setOnViewClickListener(listener: (viewId: Int, position: Int) -> Unit) {
        // Each call replaces the previous listener; before any call, clicks still change the
        // selection but report nothing.
        onViewItemClickListener = object : OnViewItemClickListener {
            override fun onViewItemClick(viewId: Int, position: Int) {
                listener.invoke(viewId, position)
            }
        }
    }

    private class ViewHolder(view: View) {
        val tagName: TextView
        init {
            tagName = view.findViewById(R.id.tv_screen_view)
        }
    }
}
