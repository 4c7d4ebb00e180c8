/*
 * Shows one activity's details, fetched by the id passed in the starting intent, and lets the user
 * sign up or view who has signed up. The presenter is asked for the data in onCreate and calls
 * back loadActivitiesDetailsSuccess, which fills the views and stores the result in
 * mActivitiesDetails. The two click handlers read that stored result, so they do nothing useful
 * until the load has succeeded.
 */
package com.garbenor.office.user.ui.home.activities

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.View

import com.google.android.material.appbar.AppBarLayout
import com.garbenor.myoffice.ui.dialog.TipsDialog
import com.garbenor.myoffice.utils.TimeMethods
import com.garbenor.office.user.R
import com.garbenor.office.user.contract.ActiviteDetailsContract
import com.garbenor.office.user.entity.ActivitiesDetails
import com.garbenor.office.user.presenter.ActiviteDetailsPresenter
import com.garbenor.office.user.utils.AppConfig
import com.valrinor.framework.ui.AbsActivity
import com.valrinor.framework.ui.utils.AppBarStateChangeListener
import com.valrinor.framework.ui.utils.WebViewHelper
import com.valrinor.framework.utils.ActivityUtils
import com.valrinor.framework.utils.ToastUtils
import com.valrinor.framework.utils.Utils
import com.valrinor.framework.utils.glid.GlideUtils
import kotlinx.android.synthetic.main.activity_activite_details.*

class ActivitiesDetailsActivity : AbsActivity<ActiviteDetailsPresenter>(), ActiviteDetailsContract.View {

    // Read once, on first use in onCreate; it is null when the intent carries no "activitiesId"
    // extra.
    private val activitiesId by lazy {
        intent.getStringExtra("activitiesId")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLightMode(resources.getColor(R.color.transparent),true,true)
        setContentView(R.layout.activity_activite_details)
        // The request is sent before the views are wired up; its result arrives asynchronously
        // through loadActivitiesDetailsSuccess.
        presenter.loadActivitiesDetails(activitiesId)

        appbar_layout.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            // Only the fully expanded and fully collapsed states swap the back icon; intermediate
            // states keep whichever icon was set last.
            override fun onStateChanged(appBarLayout: AppBarLayout?, state: State?, ratio: Int) {
                when (state) {
                    State.EXPANDED -> toolbar.setNavigationIcon(R.mipmap.ic_transparent_back)
                    State.COLLAPSED -> toolbar.setNavigationIcon(R.mipmap.toolbar_back)
                    else -> {
                    }
                }
            }
        })


        toolbar.setNavigationOnClickListener {
            closeActivity()
        }
    }

    // Null until the first successful load; each later load replaces it.
    private var mActivitiesDetails: ActivitiesDetails? = null
    override fun loadActivitiesDetailsSuccess(data: ActivitiesDetails) {
        mActivitiesDetails = data

        GlideUtils.loadImage(this, data.img, iv_cover)
        tv_name.text = data.name

        // type 1 表示免费活动
        tv_price.text = if (data.type != 1) {
            // For a formatted amount A the text becomes "A/人", and the span runs from the "/" to
            // the end, so "/人" is drawn at 70% of the price's size.
            SpannableStringBuilder(
                String.format("%s/人", Utils.getMoneyString(data.price))
            ).apply {
                setSpan(
                    RelativeSizeSpan(0.7f),
                    this.indexOf("/"),
                    this.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } else {
            "免费"
        }

        tv_activities_address.text = data.city + data.address
        // A missing start or end time is passed on as 0 rather than skipped.
        tv_activities_time.text = String.format(
            "活动时间：%s",
            TimeMethods.getStartEndTime2(data.active_start_time ?: 0, data.active_end_time ?: 0)
        )

        WebViewHelper(web_details, this).loadData(data.detail)
        WebViewHelper(web_protocol, this).loadData(data.content)

        // Null photo entries become empty strings so positions still match photoList; a null
        // photoList yields an empty image list.
        ArrayList<String>().let {
            data.photoList?.forEach { enroll ->
                it.add(enroll.photo ?: "")
            }
            crescentLayout.setImages(it)
        }
        tv_enroll_count.text = String.format("已报名%d人", data.totalNumber)

        // 报名状态：1 未开始，2 可参加，3 已报名，4 已结束，5 人数已满
        when (data.status!!) {
            1 -> {
                btn_join.text = "报名未开始"
                btn_join.isEnabled = false
            }
            2 -> {
                btn_join.text = "我要参加"
                btn_join.isEnabled = true
            }
            3 -> {
                btn_join.text = "继续报名"
                btn_join.isEnabled = true
            }
            4 -> {
                btn_join.text = "活动报名已结束"
                btn_join.isEnabled = false
            }
            5 -> {
                btn_join.text = "报名人数已满"
                btn_join.isEnabled = false
            }
        }
    }

    // Checks run in order: visitors are stopped first, then the interceptor may cancel, and only
    // then is the loaded status used.
    fun btnJoin(view: View) {
        /**
         * 首先判断是不是入驻用户
         */
        if (AppConfig.instance.user.isVisitor()) {
            ToastUtils.show("入驻用户才能购买该服务")
            return
        }

        /**
         * 然后交给拦截器判断是否拦截
         */
        if (ActivityUtils.newInstance(this).activityInterceptor.intercept(this)) {
            return
        }


        //根据状态进行提示处理
        mActivitiesDetails?.apply {

            // Status 3 asks for confirmation before opening enrollment again; every other status
            // goes straight there, though the button is disabled for 1, 4 and 5.
            if (status == 3){
                TipsDialog.Builder(this@ActivitiesDetailsActivity)
                    .setMessage("您已报名该活动，\n继续帮您的小伙伴报名吗？")
                    .setPositiveButton("确定"){ _, _ ->
                        navigationEnroll()
                    }
                    .setNegativeButton("再想想", null)
                    .create()
                    .show(fragmentManager)
            }else {
                navigationEnroll()
            }

        }
    }

    private fun navigationEnroll() {
        // The whole loaded details object is handed to the enrollment screen.
        ActivityUtils.newInstance(this@ActivitiesDetailsActivity)
            .putExtra("activitiesDetails", this@ActivitiesDetailsActivity.mActivitiesDetails)
            .navigation(ActivitiesEnrollActivity::class.java)
    }

    fun onClickEnrollLayout(view: View) {
        mActivitiesDetails?.apply {
            // Passes photoList as the enrolled-user list for the next screen, even when it is
            // null.
            ActivityUtils.newInstance(this@ActivitiesDetailsActivity)
                .putParcelableArrayListExtra("enrollUserList", this.photoList)
                .navigation(EnrollUserListActivity::class.java)
        }

    }

    override fun initPresenter(): ActiviteDetailsPresenter {
        // The presenter keeps this activity as its view to deliver results.
        return ActiviteDetailsPresenter(this)
    }
}
