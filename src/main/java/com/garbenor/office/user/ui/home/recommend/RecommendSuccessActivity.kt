/*
 * Shows the recommendation code passed in by the launching intent and asks the presenter for page
 * content once the screen starts. The presenter calls back into loadWebPageSuccess with JSON text.
 * From it the screen takes one image URL, which Glide loads into the cover view with a height that
 * keeps the picture's aspect ratio. It also keeps a second image URL in webImg for later. The
 * three click handlers open the friend list, close the screen, or open a share dialog whose link
 * uses webImg, so that link only carries the image after the response has arrived.
 */
package com.garbenor.office.user.ui.home.recommend

import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.LinearLayout
import android.view.View
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.garbenor.myoffice.DinTextView
import com.garbenor.myoffice.contract.WebContract
import com.garbenor.myoffice.entity.ShareEntity
import com.garbenor.myoffice.presenter.WebPresenter
import com.garbenor.myoffice.ui.dialog.ShareDialogFragment
import com.garbenor.office.user.R
import com.garbenor.office.user.utils.AppConfig
import com.valrinor.framework.ui.BaseActivity
import com.valrinor.framework.utils.ActivityUtils
import com.valrinor.framework.utils.DensityUtil
import org.json.JSONObject
import java.net.URLEncoder

/**
 * Description  推荐码页面
 */
class RecommendSuccessActivity : BaseActivity<WebPresenter<WebContract.View>>(), WebContract.View {

    /**
     * Read lazily from the intent on first use; if the extra is absent this is null and the code
     * view shows no text.
     */
    private val recommendId: String? by lazy {
        intent.getStringExtra("recommendId")
    }

    /**
     * Written only by loadWebPageSuccess and read by onClickShare as the img query value, so it
     * keeps its initial value until a response has been parsed.
     */
    private var webImg = ""

    override fun getLayoutResId(): Int = R.layout.activity_recommend_success

    override fun initPresenter(): WebPresenter<WebContract.View> =
        WebPresenter(this)

    override fun initialize() {
        val tvCode = findViewById<DinTextView>(R.id.tv_code)
        tvCode.text = recommendId

        //请求推广界面图
        presenter.loadWebPage(13)
    }

    /**
     * The type argument is ignored. Keys missing from the JSON give empty strings through
     * optString, and malformed content is caught below, which leaves webImg unchanged.
     */
    override fun loadWebPageSuccess(type: Int, content: String) {
        try {
            val json = JSONObject(content)
            val appImg = json.optString("appImg")
            webImg = json.optString("h5Img")

            // The single-argument override asks Glide for a size of screen width in both
            // dimensions, and the placeholder image also stands in when loading fails.
            Glide.with(this)
                .asDrawable()
                .load(appImg)
                .apply(
                    RequestOptions().placeholder(R.mipmap.default_place_holder)
                        .error(R.mipmap.default_place_holder)
                        .override(
                            DensityUtil.getScreenWidth(this)
                        )
                )
                .into(object : SimpleTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable, transition: Transition<in Drawable>?
                    ) {
                        // Height-to-width ratio of the loaded image, e.g. 540/1080 = 0.5, so a
                        // cover view 1000 px wide gets a height of 500 px.
                        val divide = resource.intrinsicHeight.toFloat() / resource.intrinsicWidth
                        val imageViewCover = findViewById<ImageView>(R.id.iv_cover)
                        // The cover view's parent must be a LinearLayout, because its layout
                        // params are cast to LinearLayout.LayoutParams on the next line.
                        val realHeight = divide * imageViewCover.width
                        ((findViewById<ImageView>(R.id.iv_cover))
                            .layoutParams as LinearLayout.LayoutParams).height = realHeight.toInt()
                        findViewById<ImageView>(R.id.iv_cover).setImageDrawable(resource)
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun onClickMineFriend(view: View) {
        ActivityUtils.newInstance(this)
            .navigation(MineFriendActivity::class.java)
    }

    /** 返回修改 */
    fun onClickReturnEdit(view: View) {
        finish()
    }

    /** 分享 */
    fun onClickShare(view: View) {
        ShareDialogFragment().run {
            // The user name is URL-encoded as UTF-8, while webImg is inserted into the query
            // exactly as it was received.
            val webUrl = String.format(
                "http://share.example:80/share/share.html?name=%s&img=%s",
                URLEncoder.encode(AppConfig.instance.user.name, "utf-8"),
                webImg
            )
            val shareEntity = ShareEntity.Builder()
                .setUrl(webUrl)
                .setTitle("My office协同式办公")
                .setDesc("您的好友正在向您推荐My office协同式办公空间~")
                .build()

            // The dialog reads its share type and share entity from these arguments, so they must
            // be set before show.
            arguments = bundleOf(
                "shareType" to 1,
                "shareEntity" to shareEntity
            )
            // Shown through the activity's platform fragmentManager, not a support fragment
            // manager.
            show(this@RecommendSuccessActivity.fragmentManager)
        }
    }

}
