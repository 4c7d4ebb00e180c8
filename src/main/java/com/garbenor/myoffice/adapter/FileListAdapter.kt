/*
 * Lists file paths, showing only the part after the last slash of each path in tvFileName.
 */
package com.garbenor.myoffice.adapter

import android.content.Context
import com.garbenor.myoffice.R
import com.garbenor.myoffice.databinding.ItemFileLayoutBinding
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.abs.adapter.ListToAdapter

/**
 *
 * @Description:     File List Adapter
 */

class FileListAdapter(context: Context) : ListToAdapter<String, List<String>>(context) {
    override fun getItemLayoutId(type: Int): Int {
        return R.layout.item_file_layout
    }

    override fun onBindViewHolderHF(
        baseViewHolder: AbsRecyclerAdapter.BaseViewHolder<*>?,
        realPosition: Int,
        data: String?
    ) {
        val binding = baseViewHolder?.dataBinding as ItemFileLayoutBinding
        val cursor: Int? = data?.lastIndexOf("/")
        // The elvis binds before >, so a null path counts as 0. For example, "docs/a.pdf" gives 4
        // and shows "a.pdf", while "/a.pdf" gives 0 and falls to the else branch, which shows the
        // whole string.
        if (cursor ?: 0 > 0) {
            binding.tvFileName.text = data?.subSequence(cursor?.plus(1)!!, data.length)
        }else{
            // no "/" gives -1, so fall back to the whole name
            binding.tvFileName.text = data?.subSequence((cursor ?: 0).coerceAtLeast(0), data.length)
        }
    }
}
