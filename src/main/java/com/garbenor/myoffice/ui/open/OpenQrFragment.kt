/*
 * Shows a QR code built from a card number that is fetched through OpenQrCodePresenter. initialize
 * asks for the card, and the presenter calls back loadCardNum, which requests the QR string. That
 * answer arrives at loadQrCodeStrSuccess, and loadQrCode draws the bitmap into tvQrCode. Tapping
 * refreshLayout spins the refresh icon and runs the same chain again.
 */
package com.garbenor.myoffice.ui.open

import android.animation.ObjectAnimator
import android.content.Context
import com.garbenor.myoffice.R
import com.garbenor.myoffice.contract.OpenQrContract
import com.garbenor.myoffice.databinding.FragmentOpenQrBinding
import com.garbenor.myoffice.presenter.OpenQrCodePresenter
import com.garbenor.myoffice.utils.OfficeClient
import com.garbenor.zxing.utils.EncodingUtils
import com.valrinor.framework.ui.AbsV4Fragment
import com.valrinor.framework.utils.DensityUtil
import com.valrinor.framework.utils.RxSchedulers
import io.reactivex.Flowable
import io.reactivex.functions.Consumer

class OpenQrFragment : AbsV4Fragment<OpenQrCodePresenter>(), OpenQrContract.View {


    /**
     * This is the pixel size for 260dp, used as both the width and the height of the generated
     * code.
     */
    private val qrWidth by lazy { DensityUtil.dip2px(activity as Context?, 260F) }
    private val binding by lazy { rootDataBinding as FragmentOpenQrBinding }
    /**
     * It is set once when the fragment is built: userType 2 gives "2", and anything else gives
     * "1".
     */
    val type: String = if (OfficeClient.instance.getUserInfo().userType == 2) "2" else "1"

    override fun initPresenter(): OpenQrCodePresenter {
        return OpenQrCodePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_open_qr
    }

    override fun initialize() {
        binding.refreshLayout.setOnClickListener {
            // Two full turns, 720 degrees over 1500 ms, show that a refresh started.
            val animator = ObjectAnimator.ofFloat(binding.ivRefresh, "rotation", 0F, 720F)
            animator.duration = 1500
            animator.repeatMode = 2
            animator.start()
            presenter.getCard(type)
        }
        presenter.getCard(type)
    }

    override fun loadCardNum(carNum: String?) {
        // A null card number throws here.
        presenter.loadQrCodeStr(carNum!!)
    }

    override fun loadQrCodeStrSuccess(qrCodeStr: String?) {
        loadQrCode(qrCodeStr!!)
    }

    fun loadQrCode(qrCodeStr: String) {
        Flowable.fromCallable {

            // The bitmap is built inside fromCallable under the schedulers from
            // applyFlowableAsysnc, and it is only set on the view when it is not null.
            EncodingUtils.createQRCode(qrCodeStr, qrWidth, qrWidth, null)
        }.compose(RxSchedulers.applyFlowableAsysnc())
                .subscribe(Consumer{
                    if (it != null) {
                        binding.tvQrCode.setImageBitmap(it)
                    }
                })
    }


}
