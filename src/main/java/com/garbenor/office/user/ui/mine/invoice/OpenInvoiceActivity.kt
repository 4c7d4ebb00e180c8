/*
 * Lets the user select orders of one category to invoice together. OpenInvoiceFragment lists the
 * orders and reports each selection change through onAllSelect. The activity stores a comma-joined
 * id string and a summed amount from those reports. The select-all box pushes its state into the
 * fragment through its arguments bundle and refreshSelect. Next sends the ids and amount to
 * EditInvoiceInfoActivity for a result, and a RESULT_OK return reloads the fragment's list.
 */
package com.garbenor.office.user.ui.mine.invoice

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import com.garbenor.myoffice.ui.dialog.TipsDialog
import com.garbenor.office.user.R
import com.garbenor.office.user.entity.mine.OpenInvoice
import com.valrinor.framework.abs.contract.BaseContract
import com.valrinor.framework.ui.BaseActivity
import com.valrinor.framework.utils.ActivityUtils
import com.valrinor.framework.utils.ToastUtils
import com.valrinor.framework.utils.Utils
import kotlinx.android.synthetic.main.activity_open_invoice.*
import java.io.Serializable
import java.math.BigDecimal

class OpenInvoiceActivity : BaseActivity<BaseContract.BasePresenter>(), OpenInvoiceFragment.OnAllSelectListener {

    companion object {
        /**
         * Request code for the edit screen. onActivityResult does not compare against it.
         */
        const val OPEN_SUCCESS = 441
    }

    private val openInvoiceFragment = OpenInvoiceFragment()
    /**
     * Falls back to 1 when the launching intent has no "type" extra.
     */
    private val type by lazy { intent.getIntExtra("type", 1) }
    private var selectIds: String? = null
    private var payMoney: BigDecimal? = null

    override fun getLayoutResId(): Int = R.layout.activity_open_invoice

    override fun initPresenter(): BaseContract.BasePresenter? {
        return null
    }

    override fun initialize() {
        openInvoiceFragment.setOnAllSelectListener(this)
        // This one bundle instance is kept and mutated by the select-all listener, so the
        // fragment's arguments always reflect the latest toggle.
        val bundle = bundleOf("type" to type, "isSelect" to false)
        openInvoiceFragment.arguments = bundle
        addFragment(openInvoiceFragment, R.id.fl_container)
        cb_all_select.setOnClickListener { v ->
            v.isSelected = !v.isSelected
            bundle.putBoolean("isSelect", v.isSelected)
            // Re-adds the fragment if it is not attached yet instead of refreshing it.
            if (openInvoiceFragment.isAdded) {
                openInvoiceFragment.arguments = bundle
                openInvoiceFragment.refreshSelect()
            } else{
                addFragment(openInvoiceFragment,R.id.fl_container)
            }
        }
        tv_open_voice_history.setOnClickListener {
            ActivityUtils.newInstance(this)
                .putExtra("type", type)
                .navigation(OpenInvoiceHistoryActivity::class.java)
        }
        // Shown on every initialize, reminding that orders of the same category can be merged into
        // one invoice.
        TipsDialog.Builder(this).setMessage("相同类目可以合并开票哦~").setPositiveButton(getString(R.string.definite), null).create().show(fragmentManager)
    }

    override fun onAllSelect(isAllSelect: Boolean, selectList: ArrayList<OpenInvoice>) {
        cb_all_select.isSelected = isAllSelect
        order_count.text = selectList.size.toString()
        payMoney = getSelectMoney(selectList)
        order_money.text = Utils.getMoneyString(payMoney)
        // Joins ids with commas and strips the trailing one, so ids 12 and 15 give "12,15". An
        // empty selection gives an empty string, which onNextClick rejects.
        val ids = StringBuilder()
        for (invoice in selectList) {
            ids.append(invoice.id).append(",")
        }
        if (ids.isNotEmpty()) {
            ids.delete(ids.length - 1, ids.length)
        }
        selectIds = ids.toString()
    }

    private fun getSelectMoney(selectList: ArrayList<OpenInvoice>): BigDecimal {
        // Starts at scale 1 and treats a null order amount as zero. For example, 10.50 plus 3 sums
        // to 13.50.
        var money = BigDecimal(0.0.toString())
        for (openInvoice in selectList) {
            money = money.add(openInvoice.money ?: BigDecimal(0))
        }
        return money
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
            .navigation(EditInvoiceInfoActivity::class.java, OPEN_SUCCESS)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any request that returns RESULT_OK triggers a reload, so orders just invoiced drop out
        // of the list.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        openInvoiceFragment.refresh()
    }
}
