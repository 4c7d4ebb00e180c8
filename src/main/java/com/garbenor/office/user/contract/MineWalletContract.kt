/*
 * Adds a wallet-info load to the unread-count contract; the View also carries RechargContract.View
 * callbacks and receives the result as WalletInfo.
 */
package com.garbenor.office.user.contract

import com.garbenor.myoffice.contract.RechargContract
import com.garbenor.office.user.entity.mine.WalletInfo

interface MineWalletContract {
    interface Presenter : AllUnreadDotContract.Presenter {
        fun loadWalletInfo()
    }

    interface View : RechargContract.View, AllUnreadDotContract.View {
        fun loadWalletInfoSuccess(walletInfo: WalletInfo)
    }
}
