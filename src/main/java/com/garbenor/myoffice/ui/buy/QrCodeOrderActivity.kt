/*
 * Shows the payment details for an unpaid order and lets the user confirm a transfer. initialize
 * passes the intent extras to the presenter, which answers through getQrInfo. That callback fills
 * the amount, countdown, QR image and account views, and wires the copy and done buttons. The done
 * button calls presenter.paySuccess, and the presenter's PaySuccess callback then opens
 * PaySuccessActivity.
 */
package com.garbenor.myoffice.ui.buy

import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.widget.Toast
import com.garbenor.myoffice.R
import com.garbenor.myoffice.contract.GetQrContract
import com.garbenor.myoffice.entity.buy.QrCodeInfo
import com.garbenor.myoffice.entity.buy.QrPaySuucess
import com.garbenor.myoffice.presenter.GetOrderQrInfoPresenter
import com.garbenor.zxing.utils.EncodingUtils
import com.valrinor.framework.ui.BaseActivity
import com.valrinor.framework.utils.ActivityUtils
import com.valrinor.framework.utils.DensityUtil
import com.valrinor.framework.utils.RxSchedulers
import com.valrinor.framework.utils.glid.GlideUtils
import io.reactivex.Flowable
import java.text.DecimalFormat
import java.util.concurrent.Callable
import kotlinx.android.synthetic.main.activity_qrcode_order.*

/**
 * 功能描述：未支付订单付款 扫描二维码
 */
class QrCodeOrderActivity : BaseActivity<GetOrderQrInfoPresenter>(),GetQrContract.View {


    val type by lazy { intent.getStringExtra("type") }

    val orderId by lazy { intent.getStringExtra("orderId") }
    val coupon by lazy { intent.getStringExtra("coupon") }
    val payMethod by lazy { intent.getStringExtra("payMethod") }
    // Defaults to 0 when the extra is absent, which makes getMinuteText show the expired text.
    val maxTime by lazy { intent.getLongExtra("maxTime",0L) }

    // Side length of the generated QR bitmap: 220dp converted to pixels for the screen density.
    private val qrWidth by lazy { DensityUtil.dip2px(this, 220f) }

    override fun initPresenter(): GetOrderQrInfoPresenter {
        return GetOrderQrInfoPresenter(this)
    }


    override fun getLayoutResId() = R.layout.activity_qrcode_order


    override fun initialize() {
        // The extras are lazy, so they are first read from the intent here.
        presenter.getQrInfo(type, coupon ,orderId, payMethod)
    }

    // DecimalFormat "0.00" always keeps two decimals and rounds half-even by default, so 3.5
    // becomes "3.50" and 0.125 becomes "0.12".
    fun doubleTwoAll( price :Double) : String{
        val df = DecimalFormat("0.00")
        return df.format(price)
    }

    override fun getQrInfo(qrInfo: QrCodeInfo) {
        qrInfo.payEndTime
        tv_time.text = getMinuteText(maxTime)
        tv_money.text = doubleTwoAll(qrInfo.money).toString()
        // Returning early leaves the account fields empty and both click listeners unset, so the
        // copy and done buttons do nothing.
        if (qrInfo.qrCode.isNullOrEmpty()) return
        GlideUtils.loadRoundImage(this, qrInfo.qrCode, iv_qrCode, 1)
        tv_account_name.text = qrInfo.accountName
        tv_account.text = qrInfo.account.toString()
        tv_bank_name.text = qrInfo.bankDeposit.toString()
        tv_over.setOnClickListener {
            // The presenter's answer comes back through PaySuccess.
            presenter.paySuccess(orderId, qrInfo.id)
        }
        tv_copy.setOnClickListener {
            val s = "账户名称: ${qrInfo.accountName}\n账户号码: ${qrInfo.account}\n开户银行: ${qrInfo.bankDeposit}"
            copy(s, this)
        }
    }

    /**
     * <pre>
     *     copy  : 复制传入文本
     * </pre>
     *
     * @param content 文本
     * @param context 上下文
     */
    fun copy(content: String, context: Context) {
        val cmb = context.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // Surrounding whitespace is trimmed before the text goes to the clipboard.
        cmb.text = content.trim()
        val toast = Toast.makeText(this,"已复制",Toast.LENGTH_SHORT)
        toast.show()
    }

    override fun PaySuccess(suucess: QrPaySuucess) {


        // Request code 1115 identifies the result of the success screen.
        ActivityUtils.newInstance(this)
                .putExtra("title","提交订单")
                .putExtra("subTitle","待确认")
                .putExtra("leftText","查看订单")
                .putExtra("payOrderType",3)
                .putExtra("orderId",suucess.orderId)
                .putExtra("waitSure","waitSure")
                .putExtra("tips","可前往订单页面查看~")
                .navigation(PaySuccessActivity::class.java, 1115)

    }

    // Treats the value as seconds: hours = t/3600 and minutes = (t/60)%60. For example, 5400 gives
    // sub 90, which becomes "1时30分…", and any value from 1 to 59 gives "0时0分".
    private fun getMinuteText(differenceTime: Long): String {
        val day = differenceTime / (24 * 60 * 60)
        val second = differenceTime % 60000 / 1000
        var sub  = differenceTime / 60L
        val hours  = sub/60
        var calendar =""
        if (differenceTime > 0){
            calendar = "$hours"+"时"+(sub%60).toString()+"分"+"后订单将自动取消"
        }else{
            calendar = "订单已过期"
        }
        return calendar
    }

    /**
     * 加载二维码图片显示
     *
     * @param qrCodeStr 二维码图片的数据
     */
    fun loadQrCode(qrCodeStr: String) {
        // The QR bitmap is encoded inside fromCallable, composed with RxSchedulers' flowable
        // transformer, and set on iv_qrCode when it arrives non-null.
        Flowable.fromCallable(object : Callable<Bitmap> {
            override fun call(): Bitmap? {
                return EncodingUtils.createQRCode(qrCodeStr, qrWidth, qrWidth, null)
            }
        })
                .compose(RxSchedulers.applyFlowableAsysnc<Bitmap>())
                .subscribe { bitmap ->
                    if (bitmap != null) {
                        iv_qrCode.setImageBitmap(bitmap)
                    }
                }
    }
}
