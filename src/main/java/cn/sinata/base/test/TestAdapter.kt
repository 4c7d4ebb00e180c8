/*
 * Supplies a fixed count of ten String rows, each inflating the same title-bar layout.
 */
package cn.sinata.base.test

import android.view.View

import cn.sinata.base.BaseRvAdapter
import cn.sinata.base.BaseViewHolder
import cn.sinata.xldutils.R

class TestAdapter : BaseRvAdapter<String>() {
    override fun getLayoutResId(viewType: Int): Int {
        return R.layout.titler_bar_layout
    }

    override fun getDataItemCount(): Int {
        return 10
    }

    /**
     * Binding is empty, so every row shows the layout exactly as inflated.
     */
    override fun onBindItem(holder: BaseViewHolder, view: View, item: String?) {
    }
}
