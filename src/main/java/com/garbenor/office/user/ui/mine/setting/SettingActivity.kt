/*
 * Settings screen that shows the app version, the cache size and whether a newer version has been
 * saved, and turns each tap into navigation, a presenter request or a confirm dialog. The
 * presenter reports back through loadWebPageSuccess and getUpdateVersonSuccess. The version check
 * runs in order: onVersion asks for storage permission, then requestPermissionSuccess asks the
 * presenter for the update. The result is stored in VersionPreferences under "versionCode", which
 * initialize reads on the next visit to show or hide the new-version marker. Clearing the cache
 * runs off the main thread and then refreshes tv_cache.
 */
package com.garbenor.office.user.ui.mine.setting

import android.content.Intent
import android.view.View

import cn.jpush.android.api.JPushInterface

import com.garbenor.download.service.DownloadService
import com.garbenor.download.utils.VersionPreferences
import com.garbenor.myoffice.contract.SettingContract
import com.garbenor.myoffice.entity.ApkVersion
import com.garbenor.myoffice.presenter.SettingPresenter
import com.garbenor.myoffice.ui.WebViewActivity
import com.garbenor.myoffice.ui.dialog.TipsDialog
import com.garbenor.myoffice.utils.Const
import com.garbenor.office.user.R
import com.garbenor.office.user.ui.MainActivity
import com.garbenor.office.user.utils.AppConfig
import com.valrinor.framework.ui.BaseActivity
import com.valrinor.framework.utils.ActivityUtils
import com.valrinor.framework.utils.DataCache
import com.valrinor.framework.utils.RxSchedulers
import com.valrinor.framework.utils.ToastUtils

import io.reactivex.Observable

import java.util.Random

import kotlinx.android.synthetic.main.activity_setting.*

import org.jetbrains.anko.startActivity

class SettingActivity : BaseActivity<SettingPresenter>(), SettingContract.View {

    override fun initPresenter(): SettingPresenter {
        return SettingPresenter(this)
    }

    override fun initialize() {

        // The label here and the "2.9" given to isNewerVersion in initialize and
        // getUpdateVersonSuccess are separate literals, so all three must change together.
        tv_version.text = "V2.9"

        //显示缓存大小
        try {
            // If the size cannot be computed, the exception is only printed and tv_cache keeps its
            // layout text.
            tv_cache.text = DataCache.calculateCacheSize(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        //判断是否有最新版本
        if (ApkVersion.isNewerVersion(VersionPreferences.getString("versionCode", "0"), "2.9")) {
            // A stored "versionCode" defaults to "0" before any check has run, so the marker
            // appears only after a saved version is rated newer than "2.9".
            new_version.visibility = View.VISIBLE
        } else {
            new_version.visibility = View.GONE
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_setting
    }

    override fun loadWebPageSuccess(type: Int, content: String?) {
        // The codes match those passed to presenter.loadWebPage by the tap handlers: 5 privacy
        // policy, 11 user agreement, 12 novice guide. Any other code opens nothing, and every case
        // gives WebViewActivity type 1.
        when (type) {
            5 -> {
                //隐私协议
                startActivity<WebViewActivity>("urlOrContent" to content,
                        "title" to "隐私协议",
                        "type" to 1)
            }

            11 -> {
                startActivity<WebViewActivity>("urlOrContent" to content,
                        "title" to "用户协议",
                        "type" to 1)
            }

            12 -> {
                //新手指南
                startActivity<WebViewActivity>("urlOrContent" to content,
                        "title" to "新手指南",
                        "type" to 1)
            }
        }
    }

    override fun getUpdateVersonSuccess(verson: ApkVersion?) {
        verson?.let {
            // The version is saved before the comparison, so it is recorded even when it is not
            // newer. A null result saves nothing and shows no toast.
            VersionPreferences.saveString("versionCode", verson.version)
            if (ApkVersion.isNewerVersion(it.version, "2.9")) {
                TipsDialog.Builder(this)
                        .setTitle(getString(R.string._has_new_version, verson.version))
                        .setMessage(getString(R.string.version_content_tip1_, if (it.content.isNullOrEmpty()) "无" else verson.content))
                        .setNegativeButton(R.string.talk_later, null)
                        .setPositiveButton(R.string.immediately_update) { dialogInterface, i ->
                            downLoadApk(verson.url)
                            // This toast appears as soon as the service is started, not when the
                            // download finishes.
                            ToastUtils.show(R.string.add_download_queue)
                        }
                        .create()
                        .show(fragmentManager)
            } else {
                ToastUtils.show(R.string.not_new_version)
            }
        }
    }

    fun onModifyPhone(view: View) {
        ActivityUtils.newInstance(this).navigation(ModifyPhoneStep1Activity::class.java)
    }

    fun onModifyPassword(view: View) {
        ActivityUtils.newInstance(this).navigation(ModifyPasswordActivity::class.java)
    }

    fun onUserProtocol(view: View) {
        //加载用户协议内容
        presenter.loadWebPage(11)
    }

    fun onPrivateProtocol(view: View) {
        //隐私协议
        presenter.loadWebPage(5)
    }

    fun onNoviceGuide(view: View) {
        //加载新手指南内容
        presenter.loadWebPage(12)
    }

    fun onFeedback(view: View) {
        ActivityUtils.newInstance(this).navigation(FeedbackActivity::class.java)
    }

    fun onRepairFeedback(view: View) {
        ActivityUtils.newInstance(this).navigation(RepairFeedbackActivity::class.java)
    }

    fun onVersion(view: View) {
        // Request code 4. requestPermissionSuccess does not check the code and asks for an update
        // on any grant.
        judgePermission(4, *Const.Permission.Value.STORAGE)
    }

    fun onClearCache(view: View) {
        TipsDialog.Builder(this)
                .setTitle(getString(R.string.tips))
                .setMessage(R.string.confirm_clear_cache_)
                .setNegativeButton(getString(R.string.cancel), null)
                .setPositiveButton(getString(R.string.definite)) { _, _ -> clearCache() }
                .create()
                .show(supportFragmentManager)
    }

    fun onLoginOut(view: View) {
        TipsDialog.Builder(this)
                .setTitle(getString(R.string.login_out))
                .setMessage(R.string.confirm_login_out)
                .setNegativeButton(getString(R.string.cancel), null)
                .setPositiveButton(getString(R.string.definite)) { _, _ ->
                    AppConfig.instance.loginOut()
                    // MainActivity becomes the root of a fresh task, and the old task is cleared.
                    val tmp1 = Intent(this@SettingActivity, MainActivity::class.java)
                    tmp1.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    val tmp2 = Intent("office.intent.action.user.LoginActivity")
                    tmp2.putExtra("action", "login_out")
                    // Both intents are started as one stack, so the login screen, found by its
                    // action string and given "login_out", sits on top of MainActivity. Pressing
                    // back from it returns there.
                    startActivities(arrayOf(tmp1, tmp2))
                    //推送清除通知和别名
                    JPushInterface.clearAllNotifications(this)
                    // The second argument is the JPush sequence number returned in its callback; a
                    // random value is passed.
                    JPushInterface.deleteAlias(this, Random().nextInt())
                }
                .create()
                .show(supportFragmentManager)
    }

    override fun requestPermissionSuccess(requestCode: Int) {
        super.requestPermissionSuccess(requestCode)
        // The base class handles the grant first, then the update check is requested with true.
        presenter.getUpdateVerson(true)
    }


    //将耗时操作放入子线程
    private fun clearCache() {
        showLoading()
        // The cache is cleared before it is measured, so the value emitted is the size left after
        // clearing. On error, tv_cache keeps its old value and the throwable is passed to
        // dismissLoading.
        Observable.fromCallable {
            DataCache.clearCacheData(this)
            DataCache.calculateCacheSize(this)
        }.compose(RxSchedulers.applyObservableAsync())
                .subscribe({
                    tv_cache.text = it
                    dismissLoading()
                }, {
                    dismissLoading(it)
                })
    }

    private fun downLoadApk(url: String) {
        val intent = Intent(this, DownloadService::class.java)
        intent.putExtra("url", url)
        // The download URL and type 3 are passed to DownloadService as extras on a started
        // service.
        intent.putExtra("type", 3)
        startService(intent)
    }
}
