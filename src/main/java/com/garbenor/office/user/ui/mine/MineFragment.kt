/*
 * Shows the user's "mine" tab: a header built from AppConfig's current user, the butler card,
 * unread badges and the entry points that open other screens. initialize and freshUI both run
 * showUser and then loadUnread. loadUnread starts three presenter requests, whose results come
 * back through getUnReadCountSuccess, getMessageUnreadSuccess and getOrderUnreadSuccess, and all
 * three draw their badges through setCount. A "refresh_un_read" observer, registered in initialize
 * and removed in onDestroy, feeds pushed UnreadEntity values into the same badge path.
 */
package com.garbenor.office.user.ui.mine

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.garbenor.myoffice.entity.UnreadEntity
import com.garbenor.myoffice.ui.message.MessageActivity
import com.garbenor.myoffice.utils.gone
import com.garbenor.myoffice.utils.visible
import com.garbenor.office.user.R
import com.garbenor.office.user.contract.MineContract
import com.garbenor.office.user.databinding.FragmentMineBinding
import com.garbenor.office.user.presenter.MinePresenter
import com.garbenor.office.user.ui.home.recommend.RecommendSettledActivity
import com.garbenor.office.user.ui.mine.activities.MineActivitiesActivity
import com.garbenor.office.user.ui.mine.company.MineCompanyActivity
import com.garbenor.office.user.ui.mine.consult.ConsultButlerActivity
import com.garbenor.office.user.ui.mine.info.MineInfoActivity
import com.garbenor.office.user.ui.mine.order.MineOrderActivity
import com.garbenor.office.user.ui.mine.setting.SettingActivity
import com.garbenor.office.user.ui.mine.settled.MineSettledActivity
import com.garbenor.office.user.ui.mine.wallet.MineWalletActivity
import com.garbenor.office.user.ui.mine.wallet.VipInfoActivity
import com.garbenor.office.user.ui.open.MineQrCodeActivity
import com.garbenor.office.user.utils.AppConfig
import com.valrinor.framework.ui.AbsV4Fragment
import com.valrinor.framework.utils.ActivityUtils
import com.valrinor.framework.utils.ToastUtils
import com.valrinor.framework.utils.glid.GlideUtils
import com.valrinor.framework.utils.observer.Observer
import com.valrinor.framework.utils.observer.ObserverManager

/**
 * 我的：用户信息、会员、专属管家、各入口和未读数
 */
class MineFragment : AbsV4Fragment<MinePresenter>(), MineContract.View {

    /**
     * Lazy, so the cast happens on first use and its result is kept; rootDataBinding must already
     * be set by then, or the cast fails on null.
     */
    private val binding by lazy { rootDataBinding as FragmentMineBinding }

    override fun getLayoutResId(): Int = R.layout.fragment_mine

    override fun initPresenter(): MinePresenter = MinePresenter(this)

    override fun initialize() {
        // Hands this fragment to the layout's binding variable, so the layout can reach the public
        // on…(View) handlers below.
        binding.fragment = this
        // Registered before the first load, so a count pushed while the presenter requests run is
        // not lost; onDestroy removes it with the same key and the same instance.
        ObserverManager.getInstance().registerObserver("refresh_un_read", refreshReadObserver)
        showUser()
        loadUnread()
    }

    /**
     * Repeats the refresh from initialize without registering the observer again.
     */
    override fun freshUI() {
        showUser()
        loadUnread()
    }

    /**
     * The three requests are independent, so their answers may arrive in any order;
     * getMessageUnreadSuccess depends on that order.
     */
    private fun loadUnread() {
        presenter.getUnReadCount()
        presenter.getOrderUnread()
        presenter.getMessageUnread()
    }

    /**
     * 按 AppConfig 中的用户刷新头部；访客只显示访客入口
     */
    fun showUser() {
        // showUser is public and may run before the view exists; reaching binding then would fail
        // the cast on a null rootDataBinding.
        if (rootDataBinding == null) return
        val user = AppConfig.instance.user
        // Logged out: placeholder texts and the default avatar are shown, and the address and VIP
        // rows are hidden.
        if (!AppConfig.instance.isLogin) {
            binding.tvNickName.text = "点击登录"
            binding.tvId.text = ""
            binding.tvPhone.text = ""
            binding.tvCompanyName.text = ""
            binding.addressLayout.gone()
            binding.vipLayout.gone()
            binding.ivAvatar.setImageResource(R.mipmap.default_place_holder)
        } else {
            GlideUtils.loadCircleImage(activity, user.photo, binding.ivAvatar)
            // Falls back to the real name when the nickname is null or empty; for example,
            // nickname "" and name "Li" shows "Li".
            binding.tvNickName.text = if (user.nickname.isNullOrEmpty()) user.name else user.nickname
            binding.tvId.text = "ID：${user.userId}"
            binding.tvPhone.text = user.mobile
            binding.tvCompanyName.text = user.company
            if (user.address.isNullOrEmpty()) {
                binding.addressLayout.gone()
            } else {
                binding.addressLayout.visible()
                binding.tvAddress.text = user.address
            }
            if (user.vip.isNullOrEmpty()) {
                binding.vipLayout.gone()
            } else {
                binding.vipLayout.visible()
                binding.tvVip.text = user.vip
                GlideUtils.loadImage(activity, user.vip_icon, binding.ivVip)
            }
        }
        // Runs in both login states, so the visitor/user layout switch is decided by the user
        // object alone.
        if (user.isVisitor()) {
            binding.userLayout.gone()
            binding.visitorLayout.visible()
        } else {
            binding.userLayout.visible()
            binding.visitorLayout.gone()
        }
        // The crown is hidden first because the view keeps its state between calls; it is shown
        // again only for a logged-in company person.
        binding.ivCrown.gone()
        if (user.isCompanyPerson() && AppConfig.instance.isLogin) binding.ivCrown.visible()
        // The butler card and the service phone are filled whether or not the user is logged in.
        GlideUtils.loadCircleImage(activity, user.steward_photo, binding.ivButlerAvatar)
        binding.tvButlerName.text = user.steward_name
        binding.ratingBar.setStar(user.steward_star ?: 0)
        binding.tvServicePhone.text = user.service_phone
    }

    /**
     * Writes one count to every given view. A count above 99 shows "99+" (150 → "99+", 5 → "5"),
     * and 0 or less hides the badge.
     */
    private fun setCount(count: Int, vararg views: TextView) {
        for (view in views) {
            if (count > 0) {
                view.visible()
                view.text = if (count > 99) "99+" else count.toString()
            } else {
                view.gone()
            }
        }
    }

    override fun getUnReadCountSuccess(unreadEntity: UnreadEntity) {
        // Message and notice counts share one pair of badges (3 + 2 shows "5"); space and
        // added-service orders are summed the same way for the appointment badges.
        setCount(unreadEntity.messageNumber + unreadEntity.noticeNumber, binding.tvUnreadCount, binding.tvUnreadCount1)
        setCount(unreadEntity.spaceOrderNumber + unreadEntity.incrementOrderNumber,
            binding.tvUnreadAppointCount, binding.tvUnreadAppointCount1)
        setCount(unreadEntity.activeOrderNumber, binding.tvUnreadActivityCount)
        setCount(unreadEntity.couponNumber, binding.tvUnreadWalletCount)
    }

    /**
     * getUnReadCountSuccess always writes, so if this answer arrives first, a later total still
     * overwrites it.
     */
    override fun getMessageUnreadSuccess(unreadNum: Int) {
        // 仅在总数还没有到达时显示红点数
        if (binding.tvUnreadCount.visibility != View.VISIBLE) {
            setCount(unreadNum, binding.tvUnreadCount, binding.tvUnreadCount1)
        }
    }

    override fun getOrderUnreadSuccess(unreadNum: Int) {
        setCount(unreadNum, binding.tvOrderUnreadCount, binding.tvOrderUnreadCount1)
    }

    /**
     * Ignores null values and events that arrive once rootDataBinding is gone.
     */
    private val refreshReadObserver: Observer<UnreadEntity?> = object : Observer<UnreadEntity?> {
        override fun onEvent(key: String?, value: UnreadEntity?) {
            if (value != null && rootDataBinding != null) getUnReadCountSuccess(value)
        }
    }

    fun onInfoClick(view: View) {
        // isOpenInterceptor(true) passes the jump through the interceptor that UserApplication
        // installs, which checks the login first.
        ActivityUtils.newInstance(this).isOpenInterceptor(true).navigation(MineInfoActivity::class.java)
    }

    fun onMineAvtivity(view: View) {
        ActivityUtils.newInstance(this).isOpenInterceptor(true).navigation(MineActivitiesActivity::class.java)
    }

    /**
     * Opens the order screen on the space-appointment tab (INDEX_SPACE, tab 1).
     */
    fun onMineAppotint(view: View) {
        ActivityUtils.newInstance(this).isOpenInterceptor(true)
            .putExtra("index", MineOrderActivity.INDEX_SPACE)
            .navigation(MineOrderActivity::class.java)
    }

    fun onMineButler(view: View) {
        ActivityUtils.newInstance(this).isOpenInterceptor(true).navigation(ConsultButlerActivity::class.java)
    }

    fun onMineCompany(view: View) {
        ActivityUtils.newInstance(this).isOpenInterceptor(true).navigation(MineCompanyActivity::class.java)
    }

    fun onMineMessage(view: View) {
        // No interceptor, so the message screen opens even when logged out.
        ActivityUtils.newInstance(this).navigation(MessageActivity::class.java)
    }

    fun onMineOrder(view: View) {
        // Opens the order screen on the store-goods tab (INDEX_STORE, tab 0).
        ActivityUtils.newInstance(this).isOpenInterceptor(true)
            .putExtra("index", MineOrderActivity.INDEX_STORE)
            .navigation(MineOrderActivity::class.java)
    }

    fun onMineQr(view: View) {
        ActivityUtils.newInstance(this).isOpenInterceptor(true).navigation(MineQrCodeActivity::class.java)
    }

    fun onMineRecommend(view: View) {
        // Visitors are stopped here with a toast, before the login interceptor is asked.
        if (AppConfig.instance.user.isVisitor()) {
            ToastUtils.show("入驻用户才能使用该功能")
            return
        }
        ActivityUtils.newInstance(this).isOpenInterceptor(true).navigation(RecommendSettledActivity::class.java)
    }

    fun onMineSetting(view: View) {
        ActivityUtils.newInstance(this).navigation(SettingActivity::class.java)
    }

    fun onMineWallet(view: View) {
        ActivityUtils.newInstance(this).isOpenInterceptor(true).navigation(MineWalletActivity::class.java)
    }

    /**
     * 拨打平台客服电话
     */
    fun onCall(view: View) {
        // Read from AppConfig at tap time rather than from the text view, so a null or empty
        // number is caught here.
        val phone = AppConfig.instance.user.service_phone
        if (phone.isNullOrEmpty()) {
            ToastUtils.show("暂无客服电话")
            return
        }
        // ACTION_DIAL only fills in the dialer and does not place the call, so no call permission
        // is needed.
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
    }

    fun onClickVip(view: View) {
        // No interceptor: the VIP info screen opens in any login state.
        ActivityUtils.newInstance(this).navigation(VipInfoActivity::class.java)
    }

    fun onMineSettled(view: View) {
        ActivityUtils.newInstance(this).isOpenInterceptor(true).navigation(MineSettledActivity::class.java)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the observer with the same key and the same instance it was registered with.
        ObserverManager.getInstance().unregisterObserver("refresh_un_read", refreshReadObserver)
    }
}
