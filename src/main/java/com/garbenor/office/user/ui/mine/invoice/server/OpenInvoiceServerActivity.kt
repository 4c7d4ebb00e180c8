/*
 * Hosts an OpenInvoiceServerFragment for the invoice type from the intent and gathers the orders
 * the user selects for invoicing. The fragment calls onAllSelect, which updates the all-select
 * toggle, count and money total and stores the selected ids as a comma-joined string. onNextClick
 * sends those ids, the total, the type and the adapter's category id to
 * EditInvoiceInfoServerActivity for a result, and a RESULT_OK coming back reloads the fragment.
 * The all-select toggle writes its state into the shared arguments bundle before asking the
 * fragment to refresh its selection.
 */
package com.garbenor.office.user.ui.mine.invoice.server

import android.app.Activity
import android.content.Intent
import android.view.View

import androidx.core.os.bundleOf

import com.garbenor.myoffice.PingTextView
import com.garbenor.myoffice.ui.dialog.TipsDialog
import com.garbenor.myoffice.utils.invisible
import com.garbenor.office.user.R
import com.garbenor.office.user.entity.mine.OpenInvoiceServer
import com.garbenor.office.user.ui.mine.invoice.OpenInvoiceHistoryActivity
import com.valrinor.framework.abs.contract.BaseContract
import com.valrinor.framework.ui.BaseActivity
import com.valrinor.framework.utils.ActivityUtils
import com.valrinor.framework.utils.ToastUtils
import com.valrinor.framework.utils.Utils

import java.io.Serializable
import java.math.BigDecimal

class OpenInvoiceServerActivity : BaseActivity<BaseContract.BasePresenter>(), OpenInvoiceServerFragment.OnAllSelectListener {

    private val type: Int by lazy { intent.getIntExtra("type", 1) }
    /**
     * The instance is created once with the activity and reused, so the toggle either refreshes it
     * or adds this same instance again.
     */
    private val openInvoiceFragment = OpenInvoiceServerFragment()
    private var payMoney: BigDecimal? = null
    private var selectIds: String? = null

    override fun getLayoutResId(): Int = R.layout.activity_open_invoice

    override fun initPresenter(): BaseContract.BasePresenter? = null

    override fun initialize() {
        findViewById<PingTextView>(R.id.cb_all_select).invisible()

        openInvoiceFragment.setOnAllSelectListener(this)
        // The click listener keeps this bundle object, changes it, and assigns it back as the
        // fragment's arguments.
        val bundle = bundleOf("type" to type, "isSelect" to false)
        openInvoiceFragment.arguments = bundle
        addFragment(openInvoiceFragment, R.id.fl_container)

        findViewById<PingTextView>(R.id.cb_all_select).setOnClickListener {
            it.isSelected = !it.isSelected

            bundle.putBoolean("isSelect", it.isSelected)
            // If the fragment is not attached, it is added instead; the changed bundle is already
            // its arguments from the earlier assignment.
            if (openInvoiceFragment.isAdded) {
                openInvoiceFragment.arguments = bundle
                openInvoiceFragment.refreshSelect()
            } else {
                addFragment(openInvoiceFragment, R.id.fl_container)
            }
        }

        findViewById<PingTextView>(R.id.tv_open_voice_history).setOnClickListener {
            ActivityUtils.newInstance(this)
                    .putExtra("type", type)
                    .navigation(OpenInvoiceHistoryActivity::class.java)
        }

        TipsDialog.Builder(this)
                .setMessage("相同类目可以合并开票哦~")
                .setPositiveButton(getString(R.string.definite), null)
                .create().show(fragmentManager)
    }

    override fun onAllSelect(isAllSelect: Boolean, selectList: ArrayList<OpenInvoiceServer>, selectPosition: Int) {
        findViewById<PingTextView>(R.id.cb_all_select).isSelected = isAllSelect
        findViewById<PingTextView>(R.id.order_count).text = "${selectList.size}"
        payMoney = getSelectMoney(selectList)
        findViewById<PingTextView>(R.id.order_money).text = Utils.getMoneyString(payMoney)

        // Ids are joined with commas and the trailing comma is dropped: ids 3 and 7 give "3,7". No
        // selection gives an empty string, which onNextClick rejects.
        val sb = StringBuilder()
        selectList.forEach {
            sb.append(it.id).append(",")
        }
        if (sb.isNotEmpty()) {
            sb.delete(sb.length - 1, sb.length)
        }
        selectIds = sb.toString()
    }

    private fun getSelectMoney(selectList: ArrayList<OpenInvoiceServer>): BigDecimal {
        // The sum starts from BigDecimal("0.0"), and a null money counts as zero: amounts 12.50
        // and null sum to 12.50.
        var b = BigDecimal(0.0.toString())
        selectList.forEach {
            b += it.money ?: BigDecimal.valueOf(0)
        }
        return b
    }

    fun onNextClick(view: View) {
        if (selectIds.isNullOrEmpty()) {
            ToastUtils.show("请选择要开票订单")
            return
        }

        ActivityUtils.newInstance(this)
                .putExtra("orderId", selectIds)
                .putExtra("payMoney", payMoney as Serializable?)
                .putExtra("invoiceType", type)
                .putExtra("cateId", openInvoiceFragment.adapterOpen?.selectCateId)
                .navigation(EditInvoiceInfoServerActivity::class.java, OPEN_SUCCESS)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the result code is checked, so any request that ends with RESULT_OK reloads the
        // list; the request code is never compared with OPEN_SUCCESS.
        when (resultCode) {
            Activity.RESULT_OK -> {
                openInvoiceFragment.refresh()
            }
        }
    }

    companion object {
        const val OPEN_SUCCESS = 0x1b9
    }
}
