/*
 * Runs the login screen, with two tabs that switch between a verification-code fragment and a
 * password fragment, and hands the credentials either fragment submits to LoginPresenter. It also
 * starts WeChat authorization through the Umeng API. The presenter answers with loginSuccess, or
 * with loginRegister when a third-party login must register first. Success stores the account,
 * saves the user in AppConfig, binds a push alias and finishes. Users with neither photo nor
 * nickname are sent to profile completion first. The "action" extra decides whether RESULT_OK is
 * set and whether the custom exit animation plays.
 */
package com.garbenor.office.user.ui.login

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.google.android.material.tabs.TabLayout
import com.share.utils.ShareUtils
import com.garbenor.myoffice.jpush.BindJpushAliasUtils
import com.garbenor.office.user.R
import com.garbenor.office.user.contract.LoginContract
import com.garbenor.office.user.entity.User
import com.garbenor.office.user.presenter.LoginPresenter
import com.garbenor.office.user.utils.AppConfig
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.valrinor.framework.abs.entity.TabTag
import com.valrinor.framework.abs.entity.Tag
import com.valrinor.framework.ui.AbsV4Fragment
import com.valrinor.framework.ui.BaseNoActionBarActivity
import com.valrinor.framework.ui.utils.MFragmentManager
import com.valrinor.framework.utils.ActivityUtils
import com.valrinor.framework.utils.Preferences
import com.valrinor.framework.utils.ToastUtils
import com.valrinor.framework.utils.observer.ObserverManager
import kotlinx.android.synthetic.main.activity_login.*

/**
 * 登录页面
 */
class LoginActivity : BaseNoActionBarActivity<LoginPresenter>(), LoginContract.View, UMAuthListener {

    // Only "need_login" and "login_out" are acted on; null or any other value leaves the result
    // unset and keeps the default exit transition.
    private val action by lazy { intent.getStringExtra("action") }

    override fun getLayoutResId() = R.layout.activity_login

    override fun initPresenter(): LoginPresenter = LoginPresenter(this)

    // Parallel to fragmentList: tab position i shows fragmentList[i], tagged with tabNames[i].id,
    // so both lists must be filled in the same order.
    private val tabNames = ArrayList<TabTag>()
    private val fragmentList = ArrayList<AbsV4Fragment<*>>()
    private var inflater: LayoutInflater? = null
    private var mFragmentManager: MFragmentManager? = null

    // The inflater and fragment manager must exist before initTab, because addCustomTab
    // dereferences the inflater and the tab listener uses the manager.
    override fun onInit() {
        setLightMode(resources.getColor(R.color.theme_bg_color), false, false)
        inflater = LayoutInflater.from(this)
        mFragmentManager = MFragmentManager(this)

        initTab()
    }

    private fun initTab() {
        tabNames.add(TabTag("验证码登录", "1"))
        tabNames.add(TabTag("密码登录", "2"))

        val verifyCodeFragment = VerifyCodeLoginFragment()
        val passwordFragment = PasswordLoginFragment()
        fragmentList.add(verifyCodeFragment)
        fragmentList.add(passwordFragment)

        addCustomTab()
        tab_layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                mFragmentManager?.showFragment(fragmentList[tab.position], R.id.fl_container, tabNames[tab.position].id)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            // TabLayout auto-selects the first tab added, before this listener exists, so select()
            // on tab 0 below arrives here rather than in onTabSelected; this handler is what shows
            // the initial fragment.
            override fun onTabReselected(tab: TabLayout.Tab) {
                mFragmentManager?.showFragment(fragmentList[tab.position], R.id.fl_container, tabNames[tab.position].id)
            }
        })
        tab_layout.getTabAt(0)?.select()

        // Each fragment calls back only after its own input checks pass.
        verifyCodeFragment.setAction { account, code ->
            presenter.verifyCodeLogin(account, code)
        }
        passwordFragment.setAction { account, code ->
            presenter.passwordLogin(account, code)
        }
    }

    override fun loginSuccess(user: User) {// 登录成功
        // PasswordLoginFragment reads this key to prefill the phone field next time.
        Preferences.saveString("last_login_account", user.mobile)
        Preferences.saveString("last_login_user_id", user.userId)

        // Only when both photo and nickname are null or empty; this branch saves with false, sets
        // no result and sends no "login" notification.
        if ((user.photo.isNullOrEmpty() && user.nickname.isNullOrEmpty())) {// 没有头像和昵称，要进行资料设置
            AppConfig.instance.saveOrUpdateUser(user, false)
            ActivityUtils.newInstance(this).navigation(PerfectInfoActivity::class.java)
        } else {// 通知登录成功
            AppConfig.instance.saveOrUpdateUser(user)
            ObserverManager.getInstance().notifyObserver("login", user)
            // Both recognised actions give RESULT_OK; any other action leaves the result unset.
            if ("need_login" == action) {
                setResult(RESULT_OK)
            } else if ("login_out" == action) {
                setResult(RESULT_OK)
            }
        }
        // Runs after saveOrUpdateUser in either branch, since bindJpush reads the user id from
        // AppConfig.
        bindJpush()// 绑定别名，方便消息推送识别

        finish()

        // Called after finish() so the custom animation applies to this activity's closing
        // transition.
        if ("need_login" == action) {
            overridePendingTransition(R.anim.activity_exit_anim, R.anim.activity_exit_anim_1) // 进行动画设置
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()

        if ("need_login" == action) {
            overridePendingTransition(R.anim.activity_exit_anim, R.anim.activity_exit_anim_1) // 进行动画设置
        }
    }

    // The registration result comes back in onActivityResult under TO_REGISTER_CODE.
    override fun loginRegister(openid: String, nickname: String, photo: String) {
        ActivityUtils.newInstance(this)
                .putExtra("openId", openid)
                .putExtra("nickname", nickname)
                .putExtra("photo", photo)
                .navigation(RegisterActivity::class.java, TO_REGISTER_CODE)
    }

    /**
     * 添加自定义样式Tab
     */
    private fun addCustomTab() {
        for (tag in tabNames) {
            tab_layout.addTab(tab_layout.newTab()
                    .setCustomView(getTabItemView(tag))
                    .setTag(tag.id))
        }
    }

    /**
     * 登录的Tab自定义样式
     */
    private fun getTabItemView(tag: Tag): View {
        // inflater is assigned in onInit, which runs before initTab reaches here.
        val view = inflater!!.inflate(R.layout.tab_login_layout, null, false)
        val textView = view.findViewById<TextView>(R.id.text)
        textView.text = tag.name
        return view
    }

    // 微信登录
    fun onWxLogin(view: View) {
        // The loading indicator is dismissed in onStart, when authorization begins, not when it
        // completes.
        showLoading()
        ShareUtils.shareLogin(this, SHARE_MEDIA.WEIXIN, this)
    }

    override fun onStart(share_media: SHARE_MEDIA?) {
        dismissLoading()
    }

    override fun onComplete(share_media: SHARE_MEDIA?, i: Int, map: Map<String, String>?) {
        // "uid" is asserted non-null, while "name" and "iconurl" may be null; a null map is
        // ignored.
        map?.let { presenter.weixinLogin(it["uid"]!!, it["name"], it["iconurl"], 1) }
    }

    override fun onError(share_media: SHARE_MEDIA?, i: Int, throwable: Throwable?) {
        ToastUtils.show(throwable?.message)
    }

    override fun onCancel(share_media: SHARE_MEDIA?, i: Int) {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Umeng needs this forwarding to deliver the WeChat authorization result to the
        // UMAuthListener callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed registration leaves the user on this screen.
        if (resultCode != RESULT_OK)
            return
        when (requestCode) {
            TO_REGISTER_CODE -> {
                if ("need_login" == action) {
                    setResult(RESULT_OK)
                } else if ("login_out" == action) {
                    setResult(RESULT_OK)
                }
                bindJpush()// 绑定别名，方便消息推送识别

                finish()
            }
        }
    }

    // 绑定别名，方便消息推送识别
    private fun bindJpush() {
        // Reads the user from AppConfig, so it must run after the user has been saved there.
        BindJpushAliasUtils().connectJpush(this, AppConfig.instance.user.userId)
    }

    // Request code for RegisterActivity, matched in onActivityResult.
    companion object {
        // 跳转到注册页面
        const val TO_REGISTER_CODE = 1
    }

}
