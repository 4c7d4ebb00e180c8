package com.garbenor.office.user.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.garbenor.download.service.DownloadService
import com.garbenor.myoffice.entity.ApkVersion
import com.garbenor.myoffice.entity.NavOrder
import com.garbenor.myoffice.entity.UnreadEntity
import com.garbenor.myoffice.jpush.PushEntity
import com.garbenor.myoffice.ui.dialog.TipsDialog
import com.garbenor.myoffice.ui.wallet.BalanceRecordActivity
import com.garbenor.office.user.BuildConfig
import com.garbenor.office.user.R
import com.garbenor.office.user.contract.MainContract
import com.garbenor.office.user.entity.User
import com.garbenor.office.user.presenter.MainPresenter
import com.garbenor.office.user.ui.mine.MineFragment
import com.garbenor.office.user.ui.mine.activities.MineActivitiesActivity
import com.garbenor.office.user.ui.mine.appoint.service.ServiceOrderDetailsActivity
import com.garbenor.office.user.ui.mine.appoint.space.SpaceOrderDetailsActivity
import com.garbenor.office.user.ui.mine.order.MineOrderActivity
import com.garbenor.office.user.utils.AppConfig
import com.garbenor.office.user.utils.MainTab
import com.valrinor.framework.requset.rxjava_retrofit.RxResultSubscriber
import com.valrinor.framework.ui.AbsActivity
import com.valrinor.framework.utils.ActivityUtils
import com.valrinor.framework.utils.ToastUtils
import com.valrinor.framework.utils.observer.Observer
import com.valrinor.framework.utils.observer.ObserverManager

/**
 * 首页：底部四个标签(首页、工作台、购物、我的)，加载用户信息、版本和未读数，
 * 并响应各界面发出的通知(未读数、登录、查看订单、需要登录)和订单推送。
 */
class MainActivity : AbsActivity<MainPresenter>(), MainContract.View {

    private val tabViews = mutableMapOf<Int, View>()
    private var currentReminderId = -1
    private var lastNeedLoginTime = 0L

    override fun initPresenter(): MainPresenter = MainPresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        initTabs()
        setCurrentTabByTag(intent.getIntExtra("tabPosition", MainTab.HOME.reminderId))

        ObserverManager.getInstance().registerObserver("un_read", unReadObserver)
        ObserverManager.getInstance().registerObserver("login", loginObserver)
        ObserverManager.getInstance().registerObserver("refresh_user_info", refreshUserObserver)
        ObserverManager.getInstance().registerObserver("refresh_user_success", userSuccessObserver)
        ObserverManager.getInstance().registerObserver("nav_order", navOrderObserver)
        ObserverManager.getInstance().registerObserver(RxResultSubscriber.OBSERVER_REQUEST_ERROR, requestErrorObserver)
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(messageReceiver, IntentFilter(MESSAGE_RECEIVED_ACTION))

        if (AppConfig.instance.isLogin) presenter.loadUserInfo()
        presenter.getUnReadCount()
        presenter.getUpdateVerson(false)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        // A re-entry that names no tab (返回首页 after a service appointment) shows the home tab.
        if (intent != null) {
            setCurrentTabByTag(intent.getIntExtra("tabPosition", MainTab.HOME.reminderId))
        }
    }

    private fun initTabs() {
        val tabBar = findViewById<LinearLayout>(R.id.ll_main_tab)
        for (tab in MainTab.values()) {
            val tv = TextView(this)
            tv.gravity = Gravity.CENTER
            tv.setText(tab.resName)
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
            tv.setTextColor(resources.getColorStateList(R.color.main_tab_text))
            tv.setCompoundDrawablesWithIntrinsicBounds(0, tab.resIcon, 0, 0)
            tv.compoundDrawablePadding = (2 * resources.displayMetrics.density).toInt()
            tv.setOnClickListener { setCurrentTabByTag(tab.reminderId) }
            tabBar.addView(tv, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
            tabViews[tab.reminderId] = tv
        }
    }

    /**
     * 切换到 reminderId(ReminderId / MainTab.reminderId)对应的标签；未知的 id 不切换
     */
    fun setCurrentTabByTag(reminderId: Int) {
        val tab = MainTab.fromReminderId(reminderId) ?: return
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        var target: Fragment? = fm.findFragmentByTag(tagOf(tab.reminderId))
        for (other in MainTab.values()) {
            if (other == tab) continue
            fm.findFragmentByTag(tagOf(other.reminderId))?.let {
                ft.hide(it)
                it.userVisibleHint = false
            }
        }
        if (target == null) {
            target = tab.clz.newInstance() as Fragment
            ft.add(R.id.fl_main, target, tagOf(tab.reminderId))
        } else {
            ft.show(target)
        }
        ft.commitAllowingStateLoss()
        target.userVisibleHint = true
        currentReminderId = tab.reminderId
        for ((id, view) in tabViews) view.isSelected = id == tab.reminderId
    }

    private fun tagOf(reminderId: Int) = "main_tab_$reminderId"

    private fun mineFragment(): MineFragment? =
        supportFragmentManager.findFragmentByTag(tagOf(MainTab.MINE.reminderId)) as? MineFragment

    override fun onBackPressed() {
        twoClickExit()
    }

    override fun loadUserInfoSuccess(data: User) {
        // 没有返回 id 时保留当前登录的 id
        if (data.userId.isNullOrEmpty()) data.userId = AppConfig.instance.user.userId
        // 城市是本机切换的选择(首页城市切换后会刷新资料)，服务器资料里的城市不覆盖它
        AppConfig.instance.user.city?.takeIf { it.isNotEmpty() }?.let { data.city = it }
        AppConfig.instance.saveOrUpdateUser(data)
        mineFragment()?.showUser()
    }

    override fun getUpdateVersonSuccess(json: ApkVersion?) {
        val version = json ?: return
        if (version.url.isEmpty() || !ApkVersion.isNewerVersion(version.version, BuildConfig.VERSION_NAME)) return
        TipsDialog.Builder(this)
            .setTitle(getString(R.string._has_new_version, version.version))
            .setMessage(getString(R.string.version_content_tip1_, if (version.content.isNullOrEmpty()) "无" else version.content))
            .setNegativeButton(R.string.talk_later, null)
            .setPositiveButton(R.string.immediately_update) { _, _ ->
                val intent = Intent(this, DownloadService::class.java)
                intent.putExtra("url", version.url)
                intent.putExtra("type", 3)
                startService(intent)
                ToastUtils.show(R.string.add_download_queue)
            }
            .create()
            .show(supportFragmentManager)
    }

    override fun getUnReadCountSuccess(unreadEntity: UnreadEntity) {
        ObserverManager.getInstance().notifyObserver("refresh_un_read", unreadEntity)
    }

    /**
     * 支付完成后"查看订单"：按 payOrderType 打开对应的订单列表
     */
    private fun openOrders(navOrder: NavOrder) {
        when (navOrder.orderType) {
            1 -> openOrderList(MineOrderActivity.INDEX_STORE)
            2 -> openOrderList(MineOrderActivity.INDEX_SPACE)
            3 -> openOrderList(MineOrderActivity.INDEX_ADDED_SERVICE)
            4 -> openOrderList(MineOrderActivity.INDEX_STATION)
            6, 7 -> ActivityUtils.newInstance(this)
                .putExtra("isCompanyWallet", navOrder.orderType == 7)
                .navigation(BalanceRecordActivity::class.java)
            8 -> ActivityUtils.newInstance(this).navigation(MineActivitiesActivity::class.java)
        }
    }

    private fun openOrderList(index: Int) {
        ActivityUtils.newInstance(this).putExtra("index", index).navigation(MineOrderActivity::class.java)
    }

    /**
     * 推送/消息中的订单：4 增值服务订单，其它为空间预约订单
     */
    private val messageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val push = intent.getSerializableExtra("pushEntity") as? PushEntity ?: return
            if (push.order_id.isNullOrEmpty()) return
            val target = if (push.types == 4) ServiceOrderDetailsActivity::class.java else SpaceOrderDetailsActivity::class.java
            ActivityUtils.newInstance(this@MainActivity)
                .isOpenInterceptor(true)
                .putExtra("orderId", push.order_id)
                .navigation(target)
        }
    }

    private val unReadObserver: Observer<Any?> = object : Observer<Any?> {
        override fun onEvent(key: String?, value: Any?) {
            presenter.getUnReadCount()
        }
    }

    private val loginObserver: Observer<User?> = object : Observer<User?> {
        override fun onEvent(key: String?, value: User?) {
            presenter.loadUserInfo()
            presenter.getUnReadCount()
            mineFragment()?.showUser()
        }
    }

    private val refreshUserObserver: Observer<Any?> = object : Observer<Any?> {
        override fun onEvent(key: String?, value: Any?) {
            if (AppConfig.instance.isLogin) presenter.loadUserInfo()
        }
    }

    private val userSuccessObserver: Observer<User?> = object : Observer<User?> {
        override fun onEvent(key: String?, value: User?) {
            mineFragment()?.showUser()
        }
    }

    private val navOrderObserver: Observer<NavOrder?> = object : Observer<NavOrder?> {
        override fun onEvent(key: String?, value: NavOrder?) {
            if (value != null) openOrders(value)
        }
    }

    /**
     * 6666 需要登录：清除本地登录状态并打开登录页(同时失败的多个请求只打开一次)
     */
    private val requestErrorObserver: Observer<Int?> = object : Observer<Int?> {
        override fun onEvent(key: String?, value: Int?) {
            if (value != RxResultSubscriber.NEED_LOGIN) return
            val now = System.currentTimeMillis()
            if (now - lastNeedLoginTime < 2000) return
            lastNeedLoginTime = now
            AppConfig.instance.loginOut()
            AppConfig.instance.isLoginActvity(this@MainActivity)
            mineFragment()?.showUser()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ObserverManager.getInstance().unregisterObserver("un_read", unReadObserver)
        ObserverManager.getInstance().unregisterObserver("login", loginObserver)
        ObserverManager.getInstance().unregisterObserver("refresh_user_info", refreshUserObserver)
        ObserverManager.getInstance().unregisterObserver("refresh_user_success", userSuccessObserver)
        ObserverManager.getInstance().unregisterObserver("nav_order", navOrderObserver)
        ObserverManager.getInstance().unregisterObserver(RxResultSubscriber.OBSERVER_REQUEST_ERROR, requestErrorObserver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver)
    }

    companion object {
        const val MESSAGE_RECEIVED_ACTION = "com.garbenor.office.MESSAGE_RECEIVED_ACTION"
    }
}
