/*
 * Shows a list of SystemMessage items whose data source and click handling depend on an int "type"
 * that newInstance stores in the fragment arguments. getDataSource picks a source from that type
 * and, for some types, the current user's userType, and getAdapter passes the same type to
 * MessageAdapter. Each finished refresh sends an "un_read" notification through ObserverManager. A
 * tap opens LeavingMessageActivity, sends a local broadcast carrying a PushEntity for an order, or
 * opens WebViewActivity for notices.
 */
package com.garbenor.myoffice.ui.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.garbenor.myoffice.R
import com.garbenor.myoffice.adapter.MessageAdapter
import com.garbenor.myoffice.dataSource.NoticeSource
import com.garbenor.myoffice.dataSource.SystemMessageSource
import com.garbenor.myoffice.entity.SystemMessage
import com.garbenor.myoffice.jpush.PushEntity
import com.garbenor.myoffice.ui.WebViewActivity
import com.garbenor.myoffice.utils.OfficeClient
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.mvchelper.mvc.IAsyncDataSource
import com.valrinor.framework.mvchelper.mvc.IDataAdapter
import com.valrinor.framework.ui.BaseRecyclerFragment
import com.valrinor.framework.utils.ActivityUtils
import com.valrinor.framework.utils.Check
import com.valrinor.framework.utils.observer.ObserverManager
import java.io.Serializable

class MessageFragment : BaseRecyclerFragment<SystemMessage, List<SystemMessage>>() {
    /**
     * The base refresh handling runs first, then "un_read" observers are notified with a null
     * payload after every refresh.
     */
    override fun onEndRefresh(adapter: IDataAdapter<List<SystemMessage>>?, result: List<SystemMessage>?) {
        super.onEndRefresh(adapter, result)
        ObserverManager.getInstance().notifyObserver("un_read", null)
    }

    /**
     * This is null when no arguments were set, so getAdapter's mType!! throws unless the fragment
     * was made through newInstance or given a "type" argument.
     */
    private val mType by lazy { arguments?.getInt("type") }

    companion object {
        const val MESSAGE = 2
        const val NOTICE = 3
        const val COLLECTION = 1
        fun newInstance(type: Int): MessageFragment {
            val messageFragment = MessageFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            messageFragment.arguments = bundle
            return messageFragment
        }

    }

    override fun onInit() {
        recyclerView.setBackgroundColor(resources.getColor(R.color.white))
    }

    override fun getAdapter(): AbsRecyclerAdapter<SystemMessage, List<SystemMessage>> {
        return MessageAdapter(activity as Context, mType!!)
    }

    override fun getDataSource(): IAsyncDataSource<List<SystemMessage>>? {
        return when (mType) {
            MESSAGE -> {
                // A userType of 1 selects source argument 1, and any other userType selects 2.
                SystemMessageSource(if (OfficeClient.instance.getUserInfo().userType == 1) 1 else 2)
            }
            NOTICE -> {
                NoticeSource(OfficeClient.instance.getUserInfo().userType)
            }
            COLLECTION -> {
                SystemMessageSource(3)
            }
            else -> {
                // Any other type, including 0 from a bundle without "type", gives no data source.
                null
            }
        }
    }

    override fun itemClicked(vh: AbsRecyclerAdapter.BaseViewHolder<*>?, view: View?, position: Int) {
        val systemMessage = adapter.data[position]
        if (mType != NOTICE) {
            // When is_leave_word is 2, the leaving-message screen opens with the message details
            // and the method returns, so the order checks below are skipped.
            if (systemMessage.is_leave_word == 2) {
                ActivityUtils.newInstance(this)
                        .putExtra("name", systemMessage.user_name)
                        .putExtra("createTime", systemMessage.create_time)
                        .putExtra("content", systemMessage.content)
                        .putExtra("mobile", systemMessage.mobile)
                        .navigation(LeavingMessageActivity::class.java)
                return
            }
            // order_id wins over increment_order_id, and an empty value or "0" counts as no order.
            // If neither id is set, the tap does nothing.
            if (!Check.isEmpty(systemMessage.order_id) && !TextUtils.equals(systemMessage.order_id, "0")) {
                //订单详情
                val intent = Intent()
                intent.action = "com.garbenor.office.MESSAGE_RECEIVED_ACTION"
                val pushEntity = PushEntity()
                // userType 2 gets push type 3, and every other userType gets 5.
                pushEntity.types = if (OfficeClient.instance.getUserInfo().userType == 2) 3 else 5
                pushEntity.order_id = systemMessage.order_id
                LocalBroadcastManager.getInstance(activity!!).sendBroadcast(intent.putExtra("pushEntity", pushEntity as Serializable))
            } else if (!Check.isEmpty(systemMessage.increment_order_id) && !TextUtils.equals(systemMessage.increment_order_id, "0")) {
                val intent = Intent()
                intent.action = "com.garbenor.office.MESSAGE_RECEIVED_ACTION"
                val pushEntity = PushEntity()
                // Increment orders always use push type 4, whatever the userType.
                pushEntity.types = 4
                pushEntity.order_id = systemMessage.increment_order_id
                LocalBroadcastManager.getInstance(activity!!).sendBroadcast(intent.putExtra("pushEntity", pushEntity as Serializable))
            }
        } else {
            // Notices open in a web view, with desc and content passed as the first two arguments.
            WebViewActivity.startActivity(activity!!, systemMessage.desc, systemMessage.content, 1)
        }
    }


}
