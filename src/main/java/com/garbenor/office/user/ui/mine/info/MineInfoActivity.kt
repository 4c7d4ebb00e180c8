/*
 * Shows and edits the logged-in user's profile, read from the cached user in AppConfig, and offers
 * logout. Visitors see a reduced page with a logout entry; other users see the full details.
 * Nickname and portrait changes both go through ModifyUserInfoPresenter. A portrait follows this
 * path: storage/camera permission (request code 2), then a cropping picture dialog, then upload,
 * then uploadPicSuccess, then modifyUserInfo. modifyUserInfoSuccess writes the returned values
 * into the cached user, saves it asynchronously, and broadcasts "refresh_user_success" to
 * observers.
 */
package com.garbenor.office.user.ui.mine.info

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import cn.jpush.android.api.JPushInterface
import com.garbenor.myoffice.PingTextView
import com.garbenor.myoffice.contract.ModifyUserInfoContract
import com.garbenor.myoffice.presenter.ModifyUserInfoPresenter
import com.garbenor.myoffice.ui.dialog.PictureDialogFragment
import com.garbenor.myoffice.ui.dialog.TipsDialog
import com.garbenor.myoffice.utils.Const
import com.garbenor.myoffice.utils.gone
import com.garbenor.myoffice.utils.visible
import com.garbenor.office.user.R
import com.garbenor.office.user.ui.MainActivity
import com.garbenor.office.user.utils.AppConfig
import com.garbenor.office.user.view.ModifyNickNameFragment
import com.valrinor.framework.imagepicker.bean.MediaItem
import com.valrinor.framework.ui.BaseActivity
import com.valrinor.framework.utils.glid.GlideUtils
import com.valrinor.framework.utils.observer.ObserverManager
import org.jetbrains.anko.bundleOf
import java.util.Random

class MineInfoActivity : BaseActivity<ModifyUserInfoPresenter>(), ModifyUserInfoContract.View {
    override fun initPresenter() = ModifyUserInfoPresenter(this)
    override fun getLayoutResId() = R.layout.activity_mine_info
    override fun initialize() {
        val user = AppConfig.instance.user
        GlideUtils.loadCircleImage(this, user.photo, findViewById(R.id.iv_portrait))
        findViewById<PingTextView>(R.id.tv_nick_name).text = user.nickname
        findViewById<PingTextView>(R.id.tv_phone).text = user.mobile
        // A null or empty bind value shows a fixed "not bound" label instead of the account.
        findViewById<PingTextView>(R.id.tv_weixin_number).text = if (user.bind.isNullOrEmpty()) "未绑定" else user.bind
        // Visitors lose five row/divider pairs and get the logout entry. The else branch reverses
        // each visibility, so the page is correct whichever state the views start in.
        if (user.isVisitor()) {
            findViewById<LinearLayout>(R.id.real_name_layout).gone()
            findViewById<View>(R.id.real_name_line).gone()
            findViewById<LinearLayout>(R.id.sex_layout).gone()
            findViewById<View>(R.id.sex_line).gone()
            findViewById<LinearLayout>(R.id.company_name_layout).gone()
            findViewById<View>(R.id.company_name_line).gone()
            findViewById<LinearLayout>(R.id.project_layout).gone()
            findViewById<View>(R.id.project_line).gone()
            findViewById<LinearLayout>(R.id.room_number_layout).gone()
            findViewById<View>(R.id.room_number_line).gone()
            findViewById<PingTextView>(R.id.tv_loginOut).visible()
        } else {
            findViewById<LinearLayout>(R.id.real_name_layout).visible()
            findViewById<View>(R.id.real_name_line).visible()
            findViewById<LinearLayout>(R.id.sex_layout).visible()
            findViewById<View>(R.id.sex_line).visible()
            findViewById<LinearLayout>(R.id.company_name_layout).visible()
            findViewById<View>(R.id.company_name_line).visible()
            findViewById<LinearLayout>(R.id.project_layout).visible()
            findViewById<View>(R.id.project_line).visible()
            findViewById<LinearLayout>(R.id.room_number_layout).visible()
            findViewById<View>(R.id.room_number_line).visible()
            findViewById<PingTextView>(R.id.tv_loginOut).gone()
            findViewById<PingTextView>(R.id.tv_real_name).text = user.name
            // Only 1 maps to the first label. Any other value, including 0, falls to the second.
            findViewById<PingTextView>(R.id.tv_sex).text =
                if (user.sex == 1) "男" else "女"
            findViewById<PingTextView>(R.id.tv_company_name).text = user.company
            findViewById<PingTextView>(R.id.tv_project).text = user.project_name
            findViewById<PingTextView>(R.id.tv_room_number).text = user.room_number
        }
    }

    /**
     * Only non-empty values overwrite the cached fields, so a nickname-only update keeps the
     * current photo and vice versa.
     */
    override fun modifyUserInfoSuccess(nickname: String?, portrait: String?) {
        val user = AppConfig.instance.user
        if (!portrait.isNullOrEmpty()) {
            user.photo = portrait
            GlideUtils.loadCircleImage(this, user.photo, findViewById(R.id.iv_portrait))
        }
        if (!nickname.isNullOrEmpty()) {
            user.nickname = nickname
            findViewById<PingTextView>(R.id.tv_nick_name).text = user.nickname
        }
        // Saving and notifying happen even when both values were empty, so observers always get
        // the current user object.
        user.saveOrUpdateAsync()
        ObserverManager.getInstance().notifyObserver("refresh_user_success", user)
    }

    override fun uploadPicSuccess(paths: MutableList<String>?) {
        // Only the first uploaded path is used, and a non-null list must hold at least one entry
        // or paths[0] throws.
        paths?.let { presenter.modifyUserInfo(null, paths[0], 2) }
    }

    override fun uploadPicFailure(e: Exception?) {

    }

    fun onNickNameClick(view: View) {
        val fragment = ModifyNickNameFragment()
        fragment.show(fragmentManager)
        // The entered nickname is sent with a null portrait, so modifyUserInfoSuccess changes only
        // the nickname.
        fragment.setAction { nickName: String ->
            presenter.modifyUserInfo(nickName, null, 2)
        }
    }

    fun onPortraitClick(view: View) {
        // Code 2 is the value handled by requestPermissionSuccess below; any other code there does
        // nothing.
        judgePermission(2, *Const.Permission.Value.STORAGE_CAMERA)
    }

    override fun requestPermissionSuccess(requestCode: Int) {
        when (requestCode) {
            2 -> {
                val fragment = PictureDialogFragment()
                // Crop and size settings are passed to the picker through its arguments bundle
                // under these keys.
                fragment.arguments = bundleOf(
                    "aspectX" to 150,
                    "aspectY" to 215,
                    "height" to 1280,
                    "isCrop" to true
                )
                fragment.show(fragmentManager)
                fragment.setPicturePhotoPathLinstener(object :
                    PictureDialogFragment.OnPicturePhotoPathListener {
                    override fun picturePhotoPath(item: MediaItem?) {
                        // The picked item is wrapped as-is, so a null item still goes into the
                        // upload list.
                        presenter.upload(arrayListOf(item))
                    }
                })
            }
            else -> {
            }
        }
    }

    fun onLoginOut(view: View) {
        TipsDialog.Builder(this)
            .setTitle(getString(R.string.login_out))
            .setMessage(R.string.confirm_login_out)
            .setNegativeButton(getString(R.string.cancel), null)
            .setPositiveButton(
                getString(R.string.definite),
                object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface?, i: Int) {
                        // Local login state is cleared first, before new screens start.
                        AppConfig.instance.loginOut()
                        // MainActivity is started with NEW_TASK and CLEAR_TASK, which empties the
                        // current task. The login screen, resolved by its action string and marked
                        // with "login_out", is then placed on top of it.
                        startActivities(arrayOf(Intent(this@MineInfoActivity, MainActivity::class.java).apply {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        }, Intent("office.intent.action.user.LoginActivity").apply {
                            putExtra("action", "login_out")
                        }))
                        // Pending push notifications are removed and the push alias is deleted,
                        // passing a random int as the sequence argument.
                        JPushInterface.clearAllNotifications(this@MineInfoActivity)
                        JPushInterface.deleteAlias(this@MineInfoActivity, Random().nextInt())
                    }
                }).create().show(supportFragmentManager)
    }

    fun companyClick(view :View) {

    }
}
