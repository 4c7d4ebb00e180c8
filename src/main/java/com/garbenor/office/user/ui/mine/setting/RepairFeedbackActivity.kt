/*
 * Collects a repair feedback text and up to nine photos, then submits them through
 * FeedbackPresenter. Picked photos are added to mediaItemList, and that list is pushed into
 * PhotoAdapter on every change. Submitting runs in a fixed order: onCommit uploads the photos,
 * uploadPicSuccess joins the returned paths and sends the feedback, and feedbackSuccess closes the
 * screen. A text watcher keeps a character counter in step with the content field.
 */
package com.garbenor.office.user.ui.mine.setting

import android.content.Intent
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garbenor.myoffice.PingEditView
import com.garbenor.myoffice.PingTextView
import com.garbenor.myoffice.adapter.PhotoAdapter
import com.garbenor.office.user.R
import com.garbenor.office.user.contract.FeedbackContract
import com.garbenor.office.user.presenter.FeedbackPresenter
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.imagepicker.ImagePicker
import com.valrinor.framework.imagepicker.bean.MediaItem
import com.valrinor.framework.imagepicker.ui.ImageGridActivity
import com.valrinor.framework.imagepicker.ui.ImagePreviewActivity
import com.valrinor.framework.ui.BaseActivity
import com.valrinor.framework.utils.ActivityUtils
import com.valrinor.framework.utils.Check
import com.valrinor.framework.utils.SimpleTextWatcher
import com.valrinor.framework.utils.ToastUtils

class RepairFeedbackActivity : BaseActivity<FeedbackPresenter>(),FeedbackContract.View {


    override fun getLayoutResId(): Int {
        return R.layout.activity_repair_feedback
    }

    override fun initPresenter(): FeedbackPresenter {
        return FeedbackPresenter(this)
    }

    /**
     * The adapter's list is refreshed from this one, and deletes remove by adapter position. This
     * relies on photo cells sharing their index with this list.
     */
    private val mediaItemList: ArrayList<MediaItem> = ArrayList()

    companion object {
        // Request codes that tell the picker result apart from the preview result in
        // onActivityResult.
        private const val PICK_PHOTO = 4231
        private const val PHOTO_PREVIEW = 4232
        private const val MAX_IMG_COUNT = 9
    }

    /**
     * Created lazily on first use in initialize. MAX_IMG_COUNT is passed to it as the photo cap.
     */
    private val photoAdapter by lazy { PhotoAdapter(this, MAX_IMG_COUNT) }

    override fun initialize() {
        // Grid with four cells per row.
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = GridLayoutManager(this, 4)
        findViewById<RecyclerView>(R.id.recycler_view).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.recycler_view).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.recycler_view).adapter = photoAdapter

        photoAdapter.addOnItemClickListener(object : AbsRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(holder: AbsRecyclerAdapter.BaseViewHolder<ViewDataBinding>, view: View, position: Int) {
                when {
                    view.id == R.id.iv_delete -> {
                        mediaItemList.removeAt(position)
                        photoAdapter.notifyListDataChanged(mediaItemList, true)
                    }
                    // view type 1 is the "add photo" cell
                    photoAdapter.getItemViewType(position) == 1 -> {
                        // Limits the picker to the free slots. For example, with 3 photos already
                        // chosen, 9 - 3 = 6 more can be picked.
                        ImagePicker.getInstance().selectLimit = MAX_IMG_COUNT - photoAdapter.data!!.size
                        ActivityUtils.newInstance(this@RepairFeedbackActivity).navigation(ImageGridActivity::class.java, PICK_PHOTO)
                    }
                    else -> ActivityUtils.newInstance(this@RepairFeedbackActivity).
                            putParcelableArrayListExtra("extra_image_items", photoAdapter.data as ArrayList<MediaItem>)
                            .putExtra("selected_image_position", position)
                            .putExtra("extra_from_items", true)
                            .navigation(ImagePreviewActivity::class.java, PHOTO_PREVIEW)
                }
            }
        })
        findViewById<PingEditView>(R.id.et_content)
                .addTextChangedListener(object :SimpleTextWatcher(){
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // Shows the current length against 500; for example, 12 characters display
                        // as "12/500".
                        findViewById<PingTextView>(R.id.tv_count).text =String.format("%s/500",s?.length)
                    }
                })
        // Pushes the initially empty list into the adapter so the grid is populated before any
        // photo is picked.
        refreshPhoto()

    }

    private fun refreshPhoto() {
        photoAdapter.notifyListDataChanged(mediaItemList, true)
    }

    /**
     * Joins the uploaded paths with commas and trims the trailing one, so ["a","b"] becomes "a,b".
     * A null or empty list gives an empty string. The trimmed content and the number 2 are sent
     * along with it.
     */
    override fun uploadPicSuccess(paths: MutableList<String>?) {
        val sb = StringBuilder()
        paths?.forEach {
            sb.append(it).append(",")
        }
        if (sb.isNotEmpty()) {
            sb.delete(sb.length - 1, sb.length)
        }
        presenter.feedback(findViewById<PingEditView>(R.id.et_content).text.toString().trim(),
                sb.toString(), 2)

    }

    override fun feedbackSuccess() {
        ToastUtils.show("反馈提交成功")
        // Closes the screen only after the presenter reports that the feedback was stored.
        finish()
    }

    override fun uploadPicFailure(e: Exception?) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Accepts only picker results that carry resultCode 1004 and data; every other result is
        // ignored.
        if (resultCode == 1004 && requestCode == PICK_PHOTO && data != null) {
            val items = data.getParcelableArrayListExtra<MediaItem>("extra_result_items")
            if (!Check.isEmpty(items)) {
                // New picks are appended to, not swapped for, the photos already chosen.
                mediaItemList.addAll(items)
                refreshPhoto()
            }

        }
    }

    /**
     * Only checks that the content is not blank. Photos are optional, and the feedback itself is
     * sent later, from uploadPicSuccess, once the upload has finished.
     */
    fun onCommit(view: View) {
        val content =findViewById<PingEditView>(R.id.et_content).text.toString()
        if (content.trim().isEmpty()){
            ToastUtils.show("请输入反馈内容")
            return
        }
        presenter.upload(mediaItemList)
    }
}
