/*
 * Shows an OpenQrFragment inside the fl_container of the activity_mine_qrcode layout, with no
 * presenter.
 */
package com.garbenor.office.user.ui.open

import com.garbenor.myoffice.ui.open.OpenQrFragment
import com.garbenor.office.user.R
import com.valrinor.framework.abs.contract.BaseContract
import com.valrinor.framework.ui.BaseActivity

class MineQrCodeActivity : BaseActivity<BaseContract.BasePresenter>() {
    override fun getLayoutResId(): Int {
        return R.layout.activity_mine_qrcode
    }

    override fun initPresenter(): BaseContract.BasePresenter? = null


    override fun initialize() {
        // The fragment is added each time initialize runs.
        addFragment(OpenQrFragment(), R.id.fl_container)
    }
}
