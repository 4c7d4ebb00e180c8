/*
 * Lets the user set a nickname and an optional cropped portrait, then saves both through
 * ModifyUserInfoPresenter. Tapping the portrait asks for storage and camera permission, and a
 * grant opens a picture dialog; the picked path is kept in path and shown as a circle. On save, an
 * empty path sends a fixed image address straight away. Otherwise the picture is uploaded first,
 * and the first returned path is passed to modifyUserInfo. On success the cached user is updated
 * and saved, and the screen moves on to MainActivity.
 */
package com.garbenor.office.user.ui.login

import android.view.View
import android.widget.ImageView
import com.garbenor.myoffice.PingEditView
import com.garbenor.myoffice.contract.ModifyUserInfoContract
import com.garbenor.myoffice.presenter.ModifyUserInfoPresenter
import com.garbenor.myoffice.ui.dialog.PictureDialogFragment
import com.garbenor.myoffice.utils.Const
import com.garbenor.office.user.R
import com.garbenor.office.user.ui.MainActivity
import com.garbenor.office.user.utils.AppConfig
import com.valrinor.framework.imagepicker.bean.MediaItem
import com.valrinor.framework.ui.BaseActivity
import com.valrinor.framework.utils.ActivityUtils
import com.valrinor.framework.utils.ToastUtils
import com.valrinor.framework.utils.glid.GlideUtils
import org.jetbrains.anko.bundleOf

class PerfectInfoActivity : BaseActivity<ModifyUserInfoPresenter>(), ModifyUserInfoContract.View {
    override fun initPresenter() = ModifyUserInfoPresenter(this)
    override fun getLayoutResId() = R.layout.activity_perfect_info

    override fun initialize() {
        // Removes the action bar's navigation icon.
        actionBar.navigationIcon = null
    }

    override fun requestPermissionSuccess(requestCode: Int) {
        // Only request code 2, which onClickPortrait passes, opens the picker; any other granted
        // code does nothing here.
        if (requestCode == 2) {
            val fragment = PictureDialogFragment().apply {
                arguments = bundleOf(
                    "aspectX" to 1000,
                    "aspectY" to 1000,
                    "isCrop" to true
                )
            }
            fragment.show(fragmentManager)
            // The listener fills path, which onClickSave later reads to choose between uploading
            // and the fixed address.
            fragment.setPicturePhotoPathLinstener(object : PictureDialogFragment.OnPicturePhotoPathListener {
                override fun picturePhotoPath(item: MediaItem) {
                    path = item.path
                    GlideUtils.loadCircleImage(this@PerfectInfoActivity, item.path, findViewById(R.id.iv_portrait))
                }
            })
        }
    }

    /**
     * Reached after presenter.upload from onClickSave. The nickname is read again here, so it
     * picks up edits made during the upload. Only the first path is used, and a null list does
     * nothing.
     */
    override fun uploadPicSuccess(paths: MutableList<String>?) {
        paths?.apply {
            val nickname = findViewById<PingEditView>(R.id.et_nick).text.toString()
            presenter.modifyUserInfo(nickname.trim(), this[0], 1)
        }
    }

    override fun uploadPicFailure(e: java.lang.Exception) {

    }

    fun onClickSave(view: View) {
        val nickname = findViewById<PingEditView>(R.id.et_nick).text.toString()
        if (nickname.trim().isEmpty()) {
            ToastUtils.show("请先设置昵称")
            return
        }
        // path starts as "", so if no portrait was picked this branch skips the upload.
        if (path.isNullOrEmpty()) {
            presenter.modifyUserInfo(
                nickname.trim(),
                "https://oss.example/default.png"
                ,1
            )
        } else {
            presenter.upload(arrayListOf(MediaItem(path, 0)))
        }
    }

    fun onClickPortrait(view: View) {
        judgePermission(2, *Const.Permission.Value.STORAGE_CAMERA)
    }

    /**
     * Local path of the cropped picture; it stays empty until the picker returns one.
     */
    private var path: String? = ""

    /**
     * Stores the nickname and portrait from the presenter on the cached user and saves it
     * asynchronously. It then opens MainActivity and finishes this screen.
     */
    override fun modifyUserInfoSuccess(nickname: String?,portrait:String?) {
        val user = AppConfig.instance.user
        user.photo = portrait
        user.nickname = nickname
        user.saveOrUpdateAsync()
        GlideUtils.loadCircleImage(
            this@PerfectInfoActivity,
            user.photo,
            findViewById<ImageView>(R.id.iv_portrait)
        )
        ActivityUtils.newInstance(this).navigation(MainActivity::class.java)
        finish()
    }
}
