package com.garbenor.myoffice.ui.message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.garbenor.myoffice.R
import com.garbenor.myoffice.contract.MsgNumContract
import com.garbenor.myoffice.entity.UnreadEntity
import com.garbenor.myoffice.presenter.MsgNumPresenter
import com.garbenor.myoffice.utils.gone
import com.garbenor.myoffice.utils.visible
import com.garbenor.myoffice.utils.OfficeClient
import com.valrinor.framework.abs.contract.BaseContract
import com.valrinor.framework.abs.entity.TabTag
import com.valrinor.framework.abs.entity.Tag
import com.valrinor.framework.ui.AbsV4Fragment
import com.valrinor.framework.ui.BaseTabActivity
import com.valrinor.framework.utils.observer.Observer
import com.valrinor.framework.utils.observer.ObserverManager

class MessageActivity : BaseTabActivity<BaseContract.BasePresenter>(), MsgNumContract.View {

    private var inflater: LayoutInflater? = null
    private val index by lazy { intent.getIntExtra("index", 0) }

    override fun initialize() {
        inflater = LayoutInflater.from(this)
        isCustomTab = true
        if (OfficeClient.instance.getUserInfo().userType == 1) {
            ObserverManager.getInstance().registerObserver("refresh_un_read", refreshReadObserver)
            ObserverManager.getInstance().notifyObserver("un_read", null)
        } else {
            MsgNumPresenter(this).getMsgNum()
        }
    }

    var isShowIndex = false

    override fun getMsgNum(data: UnreadEntity) {
        val msgUnread = getTabUnread(1)
        val securityUnread = getTabUnread(2)
        val cuishouUnread = getTabUnread(0)
        if (data.noticeNumber > 0) securityUnread.visible()
        if (data.messageNumber > 0) msgUnread.visible()
        if (data.cuishouNumber > 0) cuishouUnread.visible()
        when {
            data.cuishouNumber > 0 -> {
                cuishouUnread.gone()
                tabLayout.getTabAt(0)?.select()
            }
            data.messageNumber > 0 -> {
                msgUnread.gone()
                tabLayout.getTabAt(1)?.select()
            }
            data.noticeNumber > 0 -> {
                securityUnread.gone()
                tabLayout.getTabAt(2)?.select()
            }
        }
    }

    private val refreshReadObserver = object : Observer<UnreadEntity> {
        override fun onEvent(key: String?, unreadEntity: UnreadEntity?) {
            if (OfficeClient.instance.getUserInfo().userType != 2) {
                unreadEntity ?: return
                getTabUnread(0).apply {
                    if (unreadEntity.noticeNumber > 0) {
                        this?.visible()
                    } else {
                        this?.gone()
                    }
                }
                getTabUnread(1).apply {
                    if (unreadEntity.messageNumber > 0) {
                        this?.visible()
                    } else {
                        this?.gone()
                    }
                }
                if (unreadEntity.noticeNumber <= 0) {
                    if (unreadEntity.messageNumber > 0 && !isShowIndex) {
                        tabLayout.getTabAt(1)?.select()
                    }
                }
            }
            isShowIndex = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ObserverManager.getInstance().unregisterObserver("refresh_un_read",refreshReadObserver)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tabLayout.getTabAt(index)?.select()
    }

    override fun getTabNames(): List<Tag> {
        val names = mutableListOf<Tag>()
        if (OfficeClient.instance.getUserInfo().userType == 2) {
            names.add(TabTag("催收提醒", "1"))
            names.add(TabTag("系统消息", "2"))
            names.add(TabTag("公告", "3"))
        } else {
            names.add(TabTag("公告", "3"))
            names.add(TabTag("系统消息", "2"))
        }
        return names
    }

    override fun getFragmentList(): List<AbsV4Fragment<BaseContract.BasePresenter>> {
        val fragments = mutableListOf<AbsV4Fragment<BaseContract.BasePresenter>>()
        if (OfficeClient.instance.getUserInfo().userType == 2) {
            fragments.add(MessageFragment.newInstance(1))
            fragments.add(MessageFragment.newInstance(2))
            fragments.add(MessageFragment.newInstance(3))
        } else {
            fragments.add(MessageFragment.newInstance(3))
            fragments.add(MessageFragment.newInstance(2))
        }

        return fragments
    }

    override fun getTabItemView(tag: Tag?): View {
        val tabItemView = inflater?.inflate(R.layout.item_top_tab_layout, null)
        tabItemView?.let {
            it.findViewById<TextView>(R.id.tv_tab_name)?.text = tag?.name
        }
        return tabItemView!!
    }

    override fun selectTab(tab: TabLayout.Tab?, isSelect: Boolean) {
        tab?.customView?.findViewById<TextView>(R.id.tv_tab_name)?.paint?.isFakeBoldText = isSelect
        tab?.customView?.findViewById<TextView>(R.id.tv_unread_count).gone()
    }

    private fun getTabUnread(position: Int): TextView? {
        return tabLayout?.getTabAt(position)?.customView?.let {
            it.findViewById<View>(R.id.tv_unread_count) as TextView
        }
    }

    override fun initPresenter(): BaseContract.BasePresenter? = null
}
