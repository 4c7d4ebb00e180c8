/*
 * Shows one name per row for value-added service search results.
 */
package com.garbenor.office.user.adapter

import android.view.View
import android.widget.TextView
import cn.sinata.base.BaseRvAdapter
import cn.sinata.base.BaseViewHolder
import com.garbenor.office.user.R
import com.garbenor.office.user.entity.add_server.SearchServerBeanData

class SearchServerAdapter : BaseRvAdapter<SearchServerBeanData>(){
    override fun onBindItem(
        holder: BaseViewHolder?,
        view: View?,
        item: SearchServerBeanData?
    ) {
        // A null holder or a missing TextView is skipped by the ?. calls, but a null item throws
        // at the non-null assertion.
        holder?.itemView?.findViewById<TextView>(R.id.tv_name)?.text=item!!.name
    }

    override fun getLayoutResId(viewType: Int): Int =R.layout.item_add_service_search

}
