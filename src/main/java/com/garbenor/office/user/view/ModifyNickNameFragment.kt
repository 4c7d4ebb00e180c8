/*
 * Dialog for editing a nickname. initialize fills the text field with the nickname of AppConfig's
 * current user. The confirm button trims the input and shows a toast when the value is unchanged
 * or empty; otherwise it dismisses and passes the value to the callback given to setAction.
 * onActivityCreated sizes the window to 80% of the screen width.
 */
package com.garbenor.office.user.view

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import com.garbenor.office.user.R
import com.garbenor.office.user.databinding.FragmentModifyNicknameBinding
import com.garbenor.office.user.utils.AppConfig
import com.valrinor.framework.abs.contract.BaseContract
import com.valrinor.framework.ui.AbsDialogFragment
import com.valrinor.framework.utils.Action1
import com.valrinor.framework.utils.DensityUtil
import com.valrinor.framework.utils.ToastUtils

class ModifyNickNameFragment : AbsDialogFragment<BaseContract.BasePresenter>() {

    private val binding by lazy { rootDataBinding as FragmentModifyNicknameBinding };

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val window = dialog!!.window;
        val requireActivity = activity as Context;
        // The width is the screen width times 0.8, truncated, so 1080 px gives 864; the height
        // wraps the content.
        window?.setLayout((DensityUtil.getScreenWidth(requireActivity)*0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)

    }

    override fun initialize() {
        val user = AppConfig.instance.user;
        var nickName = user.nickname;
        binding.tvNickName.setText(nickName);
        binding.tvConfirm.setOnClickListener {
            val modifyName = binding.tvNickName.text.toString().trim();
            // Compared after trimming, so adding only surrounding spaces to the unchanged name
            // still counts as unchanged.
            if (modifyName==nickName){
                ToastUtils.show("请修改昵称");
                return@setOnClickListener;
            }
            if (modifyName.isEmpty()) {
                ToastUtils.show("请输入昵称");
                return@setOnClickListener;
            }
            // Dismisses before firing the callback; if setAction was never called, the new name is
            // not delivered anywhere.
            dismissAllowingStateLoss();
            mAction?.onEvent(modifyName);
        }
    }


    override fun getLayoutResId() = R.layout.fragment_modify_nickname

    override fun initPresenter(): BaseContract.BasePresenter? = null;

    private var mAction: Action1<String>? = null


    /**
     * Wraps the lambda in an Action1 for the click handler; a later call replaces the earlier
     * callback.
     */
    fun setAction(action: (String) -> Unit){
        mAction = object :Action1<String>{
            override fun onEvent(name: String) {
                action.invoke(name);
            }
        }
    }

}
