/*
 * Lets the user pick an invoice category. The presenter loads a configuration, and
 * loadInvoiceConfigSuccess hides or shows each category row together with its divider line. Each
 * click handler then opens the order-selection screen with its own integer type code, and the
 * service handler opens a separate screen with its own code. The codes are passed to
 * OpenInvoiceActivity as the "type" extra and are carried on from there.
 */
package com.garbenor.office.user.ui.mine.invoice

import android.view.View
import com.garbenor.myoffice.utils.gone
import com.garbenor.myoffice.utils.visible
import com.garbenor.office.user.R
import com.garbenor.office.user.contract.InvoiceTypeContract
import com.garbenor.office.user.entity.mine.InvoiceConfig
import com.garbenor.office.user.presenter.InvoiceTypePresenter
import com.garbenor.office.user.ui.mine.invoice.server.OpenInvoiceServerActivity
import com.valrinor.framework.ui.BaseActivity
import com.valrinor.framework.utils.ActivityUtils
import kotlinx.android.synthetic.main.activity_invoice_type.*

class InvoiceTypeActivity : BaseActivity<InvoiceTypePresenter>(), InvoiceTypeContract.View {

    override fun getLayoutResId(): Int = R.layout.activity_invoice_type

    override fun initPresenter(): InvoiceTypePresenter? {
        return InvoiceTypePresenter(this)
    }

    override fun initialize() {
        presenter.loadInvoiceConfigure()
    }

    override fun loadInvoiceConfigSuccess(invoiceConfig: InvoiceConfig) {
        // Each row and its divider are toggled as a pair so no divider is left dangling next to a
        // hidden row.
        if (invoiceConfig.isStationOpen()) {
            tv_station.visible()
            line1.visible()
        } else {
            tv_station.gone()
            line1.gone()
        }
        // Unlike the other rows, the pen row is only ever hidden here. Otherwise it keeps whatever
        // visibility the layout gives it.
        if (!invoiceConfig.isPenOpen()) {
            tv_pen.gone()
            line2.gone()
        }
        if (invoiceConfig.isSpaceOpen()) {
            tv_space.visible()
            line3.visible()
        } else {
            tv_space.gone()
            line3.gone()
        }
        if (invoiceConfig.isActivityOpen()) {
            tv_activities.visible()
            line4.visible()
        } else {
            tv_activities.gone()
            line4.gone()
        }
        if (invoiceConfig.isCafeOpen()) {
            tv_cafe.visible()
            line5.visible()
        } else {
            tv_cafe.gone()
            line5.gone()
        }
    }

    // Takes a View, which is the signature a layout onClick handler needs. The type value selects
    // which orders the next screen lists.
    fun onStationClick(view: View) {
        ActivityUtils.newInstance(this)
            .putExtra("type", 1)
            .navigation(OpenInvoiceActivity::class.java)
    }

    fun onPenClick(view: View) {
        ActivityUtils.newInstance(this)
            .putExtra("type", 2)
            .navigation(OpenInvoiceActivity::class.java)
    }

    fun onSpaceClick(view: View) {
        ActivityUtils.newInstance(this)
            .putExtra("type", 3)
            .navigation(OpenInvoiceActivity::class.java)
    }

    fun onActivitiesClick(view: View) {
        ActivityUtils.newInstance(this)
            .putExtra("type", 4)
            .navigation(OpenInvoiceActivity::class.java)
    }

    fun onCafeClick(view: View) {
        ActivityUtils.newInstance(this)
            .putExtra("type", 5)
            .navigation(OpenInvoiceActivity::class.java)
    }

    // Uses a different target activity from the other handlers but the same "type" extra key.
    fun onServerClick(view: View) {
        ActivityUtils.newInstance(this)
            .putExtra("type", 6)
            .navigation(OpenInvoiceServerActivity::class.java)
    }
}
