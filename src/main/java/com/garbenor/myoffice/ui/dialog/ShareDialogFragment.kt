/*
 * Shows a bottom dialog that shares either a web link card or a local image to WeChat friends or
 * WeChat Moments. A newInstance overload writes the mode and payload into the arguments Bundle,
 * and initialize reads them back into the fields. The click handlers all go through share, which
 * picks the ShareUtils overload by shareType and passes this fragment as the UMShareListener. The
 * SDK callbacks are forwarded to an optional OnShareResultListener, and every terminal callback
 * dismisses the dialog. onActivityResult hands results to UMShareAPI so the share flow can finish.
 */
package com.garbenor.myoffice.ui.dialog

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.share.utils.ShareUtils
import com.garbenor.myoffice.R
import com.garbenor.myoffice.databinding.FragmentShareDialogBinding
import com.garbenor.myoffice.entity.ShareEntity
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.valrinor.framework.abs.contract.BaseContract.BasePresenter
import com.valrinor.framework.ui.AbsBottomDialogFragment

import java.io.File

/**
 * Package:        com.garbenor.myoffice.ui.dialog
 * ClassName:      ShareDialogFragment
 * Description:    分享弹窗
 */
class ShareDialogFragment : AbsBottomDialogFragment<BasePresenter>(), UMShareListener {
    /**
     * Falls back to URL mode when there are no arguments or no "shareType" key; the factories set
     * it to 1 or 2.
     */
    private var shareType: Int = SHARE_TYPE_URL
    private var shareEntity: ShareEntity? = null
    private var picPath: String? = null
    private var shareResultListener: OnShareResultListener? = null
    override fun initialize() {
        (rootDataBinding as FragmentShareDialogBinding).fragment = this
        // If there are no arguments, the fields keep their defaults: URL mode with null payloads.
        arguments?.let {
            shareType = it.getInt("shareType", SHARE_TYPE_URL)
            shareEntity = it.getSerializable("shareEntity") as ShareEntity?
            picPath = it.getString("picPath")
        }
    }

    override fun getLayoutResId(): Int = R.layout.fragment_share_dialog
    override fun initPresenter(): BasePresenter? = null

    /**
     * 微信好友分享
     */
    fun shareWechat(view: View) {
        share(SHARE_MEDIA.WEIXIN)
    }

    /**
     * 微信朋友圈分享
     */
    fun shareWechatCommunity(view: View) {
        share(SHARE_MEDIA.WEIXIN_CIRCLE)
    }

    fun cancel(view: View) {
        dismissAllowingStateLoss()
    }

    private fun share(platform: SHARE_MEDIA) {
        // Image mode shares the file at picPath. Any other value, including the default, sends the
        // entity's desc, title and url, so shareEntity must be non-null in that mode.
        if (shareType == SHARE_TYPE_IMAGE) {
            ShareUtils.share(activity, platform, File(picPath), this)
        } else {
            ShareUtils.share(activity, platform, shareEntity!!.desc, shareEntity!!.title, shareEntity!!.url, this)
        }
    }

    fun setShareResultListener(shareResultListener: OnShareResultListener) {
        this.shareResultListener = shareResultListener
    }

    override fun onStart(shareMedia: SHARE_MEDIA) {
        shareResultListener?.startShare()
    }

    /**
     * Success, error and cancel each notify the listener and then close the dialog; onStart only
     * notifies.
     */
    override fun onResult(shareMedia: SHARE_MEDIA) {
        shareResultListener?.shareSuccess()
        dismissAllowingStateLoss()
    }

    override fun onError(shareMedia: SHARE_MEDIA, throwable: Throwable) {
        shareResultListener?.shareFailure(throwable)
        dismissAllowingStateLoss()
    }

    override fun onCancel(shareMedia: SHARE_MEDIA) {
        // A cancel reaches the listener as a failure whose message is the localized cancel_share
        // string.
        shareResultListener?.shareFailure(Throwable(getString(R.string.cancel_share)))
        dismissAllowingStateLoss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards the platform share screen's result to the share SDK so it can complete the flow
        // and deliver this fragment's callbacks.
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Every call to this listener is null-safe, so the dialog works even if setShareResultListener
     * is never called.
     */
    interface OnShareResultListener {
        fun startShare()
        fun shareSuccess()
        fun shareFailure(e: Throwable?)
    }

    companion object {
        const val SHARE_TYPE_URL = 1
        const val SHARE_TYPE_IMAGE = 2

        fun newInstance(shareEntity: ShareEntity): ShareDialogFragment {
            val args = Bundle()
            args.putSerializable("shareEntity", shareEntity)
            args.putInt("shareType", SHARE_TYPE_URL)
            val fragment = ShareDialogFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * The path is stored with putSerializable and read back with getString in initialize,
         * which works because a String is Serializable.
         */
        fun newInstance(picPath: String): ShareDialogFragment {
            val args = Bundle()
            args.putSerializable("picPath", picPath)
            args.putInt("shareType", SHARE_TYPE_IMAGE)
            val fragment = ShareDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
