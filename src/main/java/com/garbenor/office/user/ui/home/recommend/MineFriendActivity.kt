/*
 * Lists the user's friends, loaded by MineFriendSource and shown through MineFriendAdapter. It
 * also places a fixed full-width button under the list that leads to the recommend-to-settle form.
 */
package com.garbenor.office.user.ui.home.recommend

import android.content.Intent
import android.view.Gravity
import android.widget.FrameLayout
import com.garbenor.myoffice.PingTextView
import com.garbenor.office.user.R
import com.garbenor.office.user.adapter.MineFriendAdapter
import com.garbenor.office.user.dataSource.MineFriendSource
import com.garbenor.office.user.entity.Friend
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.mvchelper.mvc.IAsyncDataSource
import com.valrinor.framework.mvchelper.mvc.MVCHelper
import com.valrinor.framework.ui.BaseRecyclerActivity
import com.valrinor.framework.utils.ActivityUtils
import com.valrinor.framework.utils.DensityUtil
import org.jetbrains.anko.textColor

class MineFriendActivity : BaseRecyclerActivity<Friend,List<Friend>>() {

    override fun onInit() {
        recyclerView.setBackgroundColor(resources.getColor(R.color.white))
        // flBottom is the base screen's bottom container. The button lives there, outside the
        // scrolling list.
        flBottom.addView(PingTextView(this).also {
            it.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    resources.getDimension(R.dimen.dp_49).toInt())
            it.text = "推荐入驻"
            // textSize takes scaled units, not pixels. The pixel value of sp_14 is therefore
            // converted back to a density-independent number first.
            it.textSize = DensityUtil.px2dip(this, resources.getDimension(R.dimen.sp_14)).toFloat()
            it.gravity = Gravity.CENTER
            it.textColor = resources.getColor(R.color.white)
            it.setBackgroundResource(R.drawable.btn_bg_selector2)
            it.setOnClickListener {
                // RecommendSettledActivity opens this screen. If it is already in the task, these
                // flags clear the screens above it and reuse that instance instead of stacking a
                // second form.
                ActivityUtils.newInstance(this@MineFriendActivity)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .navigation(RecommendSettledActivity::class.java)
            }
        })
    }

    override fun getRefreshMode(): MVCHelper.Mode = MVCHelper.Mode.TOP

    override fun getAdapter(): AbsRecyclerAdapter<Friend,List<Friend>> = MineFriendAdapter(this)

    override fun getDataSource(): IAsyncDataSource<List<Friend>> = MineFriendSource()
}
