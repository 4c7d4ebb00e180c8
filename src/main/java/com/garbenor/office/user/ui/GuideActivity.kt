/*
 * Decides what the launch screen shows. When the stored agreement flag is "1" and the saved
 * version code matches this build, it goes straight to MainActivity; otherwise it shows three
 * guide pages, and if not yet agreed, puts PrivateRuleFragment on top. Agreeing stores the flag
 * and refusing closes the screen, while the button on the last page stores the version code and
 * opens the main screen.
 */
package com.garbenor.office.user.ui

import android.content.Intent
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.garbenor.myoffice.adapter.GuideAdapter
import com.garbenor.myoffice.databinding.ActivityGuideBinding
import com.garbenor.myoffice.utils.gone
import com.garbenor.myoffice.utils.visible
import com.garbenor.myoffice.view.PrivateRuleFragment
import com.garbenor.office.user.BuildConfig
import com.garbenor.office.user.R
import com.garbenor.office.user.utils.AppConfig
import com.valrinor.framework.abs.contract.BaseContract
import com.valrinor.framework.ui.AbsActivity
import com.valrinor.framework.utils.Preferences
import com.valrinor.framework.view.indicator.IndicatorViewPager

/**
 * 启动页：首次启动先同意隐私协议和用户协议，每个版本第一次启动显示引导页，之后进入首页。
 */
class GuideActivity : AbsActivity<BaseContract.BasePresenter>() {

    private val guidePages = listOf(R.drawable.guide_page_1, R.drawable.guide_page_2, R.drawable.guide_page_3)

    override fun initPresenter(): BaseContract.BasePresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any other stored value, including the "" default, counts as not agreed.
        val agreed = Preferences.getString(AppConfig.GUIDE_SHOW, "") == "1"
        // Example: agreed, then updated to a new version code: the guide shows again without the
        // rule dialog.
        if (agreed && !isNewVersion()) {
            toMain()
            // Returns before setContentView, so no layout is inflated.
            return
        }
        val binding = ActivityGuideBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val adapter = GuideAdapter(this)
        IndicatorViewPager(binding.guideIndicator, binding.viewpager, false).setAdapter(adapter)
        adapter.notifyDataSetChanged(guidePages)
        // 最后一页才显示"立即体验"
        binding.button.gone()
        binding.viewpager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // With three pages only position 2 shows the button; swiping back hides it.
                if (position == guidePages.size - 1) binding.button.visible() else binding.button.gone()
            }
        })
        binding.button.setOnClickListener {
            // Saved only here, so leaving the guide any other way shows it again next launch.
            Preferences.saveString(AppConfig.VERSION_KEY, BuildConfig.VERSION_CODE.toString())
            toMain()
        }
        if (!agreed) {
            val ruleFragment = PrivateRuleFragment()
            ruleFragment.setAction { agree ->
                if (agree) {
                    // Only the flag is saved; the guide stays until its button is pressed.
                    Preferences.saveString(AppConfig.GUIDE_SHOW, "1")
                } else {
                    // 不同意则退出应用
                    finish()
                }
            }
            ruleFragment.show(supportFragmentManager)
        }
    }

    /**
     * 本版本还没有看过引导页
     */
    private fun isNewVersion(): Boolean {
        // Also true on first install, since "" never equals the version code.
        return Preferences.getString(AppConfig.VERSION_KEY, "") != BuildConfig.VERSION_CODE.toString()
    }

    private fun toMain() {
        startActivity(Intent(this, MainActivity::class.java))
        // Finished so Back from the main screen does not return here.
        finish()
    }
}
