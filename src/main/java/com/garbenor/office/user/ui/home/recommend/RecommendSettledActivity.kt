/*
 * A form for recommending someone to settle in, filled in either as a person or as a company. On
 * start, the recommender fields are filled from the stored user, and the presenter is asked for
 * web page 13. Its JSON "appImg" becomes the cover image. Submitting checks the fields in order,
 * then calls the presenter's recommend. On success, the presenter calls recommendSuccess, which
 * opens the success screen with the returned id.
 */
package com.garbenor.office.user.ui.home.recommend

import android.graphics.drawable.Drawable
import android.text.InputFilter
import android.view.View
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.garbenor.myoffice.utils.gone
import com.garbenor.myoffice.utils.visible
import com.garbenor.office.user.R
import com.garbenor.office.user.contract.RecomSettledContract
import com.garbenor.office.user.presenter.RecomSettledPresenter
import com.garbenor.office.user.utils.AppConfig
import com.valrinor.framework.ui.BaseActivity
import com.valrinor.framework.utils.ActivityUtils
import com.valrinor.framework.utils.DensityUtil
import com.valrinor.framework.utils.ToastUtils
import kotlinx.android.synthetic.main.activity_recommend_settled.*
import org.json.JSONObject

class RecommendSettledActivity : BaseActivity<RecomSettledPresenter>(), RecomSettledContract.View {
    override fun getLayoutResId(): Int = R.layout.activity_recommend_settled

    override fun initPresenter(): RecomSettledPresenter = RecomSettledPresenter(this)

    /**
     * False means personal mode. Only onClickSwitch changes it. It drives which user fields
     * updateView copies, which fields are required, and the type code sent (1 company, 2
     * personal).
     */
    private var isCompany: Boolean = false

    override fun initialize() {
        val user = AppConfig.instance.user
        // Only company persons see the switch, so everyone else stays in personal mode.
        if (user.isCompanyPerson()) {
            tv_switch.visible()
        } else {
            tv_switch.gone()
        }
        updateView()
        presenter.loadWebPage(13)
    }

    override fun loadWebPageSuccess(type: Int, content: String?) {
        try {
            // A null or malformed content throws here and is caught below, leaving the cover
            // without an image. A missing "appImg" key gives an empty string.
            val jsonObject = JSONObject(content)
            val url = jsonObject.optString("appImg")
            // The decode is sized to the screen width. The placeholder covers both loading and
            // failure.
            Glide.with(this)
                    .asDrawable()
                    .load(url)
                    .apply(
                            RequestOptions().placeholder(R.mipmap.default_place_holder)
                                    .error(R.mipmap.default_place_holder)
                                    .override(DensityUtil.getScreenWidth(this)))
                    .into(object : SimpleTarget<Drawable>() {
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            // Scale the cover's height to keep the image's aspect ratio
                            val height = resource.intrinsicHeight / resource.intrinsicWidth.toFloat()
                            // The ratio is applied to the view's current width. For example, a
                            // 600×400 image in a 1080-pixel-wide cover gives 0.667 × 1080 = 720
                            // pixels of height.
                            val h = height * iv_cover.width
                            val layoutParams = iv_cover.layoutParams as LinearLayout.LayoutParams
                            layoutParams.height = h.toInt()
                            iv_cover.setImageDrawable(resource)
                        }
                    })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * In company mode the phone field is left untouched, because it is hidden and not required.
     */
    private fun updateView() {
        val user = AppConfig.instance.user
        if (!isCompany) {
            et_recom_name.text = user.name
            et_recom_id.text = user.userId
            et_recom_phone.text = user.mobile
        } else {
            et_recom_name.text = user.company
            et_recom_id.text = user.company_id
        }
    }

    /**
     * The checks run in order, and the first empty field shows its toast and stops the submit. The
     * recommender phone is required only in personal mode.
     */
    fun onClickCommit(view: View) {
        val recom_name = et_recom_name.text.toString().trim()
        val recom_id = et_recom_id.text.toString().trim()
        val recom_phone = et_recom_phone.text.toString().trim()
        val be_recom_name = et_berecom_name.text.toString().trim()
        val be_recom_company = et_berecom_id.text.toString().trim()
        val be_recom_phone = et_berecom_phone.text.toString().trim()
        if (recom_name.isEmpty()) {
            if (isCompany) {
                ToastUtils.show("请输入推荐人公司名")
            } else {
                ToastUtils.show("请输入推荐人姓名")
            }
            return
        }
        if (recom_id.isEmpty()) {
            if (isCompany) {
                ToastUtils.show("请输入推荐人公司ID")
            } else {
                ToastUtils.show("请输入推荐人ID")
            }
            return
        }
        if (recom_phone.isEmpty() && !isCompany) {
            ToastUtils.show("请输入推荐人电话")
            return
        }
        if (be_recom_name.isEmpty()) {
            ToastUtils.show("请输入被推荐人姓名")
            return
        }
        if (be_recom_company.isEmpty()) {
            ToastUtils.show("请输入被推荐公司名称")
            return
        }
        if (be_recom_phone.isEmpty()) {
            ToastUtils.show("请输入被推荐人电话")
            return
        }
        // The recommender phone goes last in the argument list. In company mode it still carries
        // whatever the hidden field holds.
        presenter.recommend(if (isCompany) 1 else 2, recom_id, recom_name, be_recom_name, be_recom_company, be_recom_phone, recom_phone)
    }

    override fun recommendSuccess(recommendId: String) {
        // The id returned by the presenter is forwarded under "recommendId".
        ActivityUtils.newInstance(this).putExtra("recommendId", recommendId).navigation(RecommendSuccessActivity::class.java)
    }

    fun onClickFriend(view: View) {
        ActivityUtils.newInstance(this).navigation(MineFriendActivity::class.java)
    }

    /**
     * Toggles between modes and relabels the fields to match. The name length limit is 10 in
     * personal mode and 15 in company mode.
     */
    fun onClickSwitch(view: View) {
        if (isCompany) {
            isCompany = false
            tv_switch.text = "切换为公司"
            tv_recom_phone_label.visible()
            et_recom_phone.visible()
            tv_recom_name_label.text = "推荐人姓名"
            tv_recom_id_label.text = "推荐人ID"
            et_recom_name.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(10))
        } else {
            isCompany = true
            tv_switch.text = "切换为个人"
            tv_recom_phone_label.gone()
            et_recom_phone.gone()
            tv_recom_name_label.text = "推荐人公司"
            tv_recom_id_label.text = "推荐人公司ID"
            et_recom_name.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(15))
        }
        // The filters are set before this refill, so the prefilled name is also cut to the new
        // length limit.
        updateView()
    }

}
