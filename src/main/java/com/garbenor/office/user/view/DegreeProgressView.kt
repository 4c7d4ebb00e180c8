/*
 * Draws a row of progress segments, one per DegreeStartAndEndTime, inside a LinearLayout that is
 * inflated once when the view is built. updateView clears that row and inflates one item binding
 * per entry. updateItem then picks, by position, which of the item's two halves show and which
 * drawables they use, and the item is added with weight 1. Each half's selected state and the
 * centre label come from the entry itself.
 */
package com.garbenor.office.user.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.garbenor.myoffice.utils.invisible
import com.garbenor.myoffice.utils.visible
import com.garbenor.office.user.R
import com.garbenor.office.user.databinding.ItemDegreeProgressBinding
import com.garbenor.office.user.entity.DegreeStartAndEndTime
import java.util.Calendar
import java.util.Locale

class DegreeProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    private var inflater: LayoutInflater? = null
    private var degreeLayout:LinearLayout?=null;

    init {
        inflater = LayoutInflater.from(context);
        // Inflates the layout into this view and keeps only the inner LinearLayout that updateView
        // fills; if that id is not found, degreeLayout is null and updateView adds nothing.
        degreeLayout = inflater?.inflate(R.layout.view_degree_progress, this, true)?.findViewById(R.id.degree_progress_layout)
    }

    /**
     * 更新布局
     * @param timeList List<DegreeStartAndEndTime>
     */
    fun updateView(timeList: List<DegreeStartAndEndTime>) {
        // Clears earlier items so repeated calls replace the row instead of appending to it; an
        // empty list leaves the row empty.
        degreeLayout?.removeAllViews();

        for ((index, data) in timeList.withIndex()) {
            // The parent is passed only so layout params can be resolved; attachToParent is false,
            // so the addView below is the single attach.
            val mutableBinding: ItemDegreeProgressBinding = DataBindingUtil.inflate<ItemDegreeProgressBinding>(inflater!!, R.layout.item_degree_progress, degreeLayout, false);
            updateItem(mutableBinding,data,index,timeList.size);
            val view: View = mutableBinding.root;
            val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // Weight 1 on every child shares the LinearLayout's spare space equally among the
            // items along its orientation.
            layoutParams.weight = 1f;
            view.layoutParams = layoutParams;
            degreeLayout?.addView(view)
        }
    }


    /**
     * @param data 适配器数据
     * @param index position
     * @param size 集合长度
     */
    private fun updateItem(binding: ItemDegreeProgressBinding, data: DegreeStartAndEndTime, index: Int, size: Int) {
        // Position chooses the shape: the first item gets the left end cap, the last gets the
        // right end cap, and the rest get two centre halves. With one item, index 0 matches first,
        // so the last-item branch never runs; with two, index 1 equals size - 1.
        when (index) {
            //第一个
            0 -> {
                binding.rightDegree.visible();
                // When start_time is 0, the left half becomes invisible but keeps its space, and
                // the right half takes the left cap instead.
                if (data?.start_time == 0L) {
                    binding.leftDegree.invisible();
                    binding.rightDegree.setBackgroundResource(R.drawable.left_degree_progress_select);
                } else {
                    binding.leftDegree.visible();
                    binding.leftDegree.setBackgroundResource(R.drawable.left_degree_progress_select);
                    binding.rightDegree.setBackgroundResource(R.drawable.center_degree_progress_select);
                }
            }
            //最后一个
            size - 1 -> {
                binding.leftDegree.visible();
                // Mirror of the first-item case: when end_time is 0, the right half is hidden and
                // the left half takes the right cap.
                if (data?.end_time == 0L) {
                    binding.rightDegree.invisible();
                    binding.leftDegree.setBackgroundResource(R.drawable.right_degree_progress_select);
                } else {
                    binding.rightDegree.visible();
                    binding.rightDegree.setBackgroundResource(R.drawable.right_degree_progress_select);
                    binding.leftDegree.setBackgroundResource(R.drawable.center_degree_progress_select);
                }
            }
            else -> {
                binding.rightDegree.visible();
                binding.leftDegree.visible();
                binding.rightDegree.setBackgroundResource(R.drawable.center_degree_progress_select);
                binding.leftDegree.setBackgroundResource(R.drawable.center_degree_progress_select);
            }
        }

        // Applied to both halves for every position, hidden ones included, after the drawables are
        // chosen.
        binding.leftDegree.isSelected = data.left_isSelect
        binding.rightDegree.isSelected = data.right_isSelect

        binding.text.text = getHourText(data?.center_time ?: 0);

    }

    /**
     * 根据时间戳 获取对应的 HH:mm 字符串，整点时只返回小时
     * @param timeInMillis Long
     * @return String
     */
    private fun getHourText(timeInMillis: Long): String {
        // The Calendar uses the device's default time zone, so the hour shown depends on that
        // zone. For example, 9:00 gives "9" with no padding, while 9:05 gives "09:05".
        val instance = Calendar.getInstance(Locale.CHINA);
        instance.timeInMillis = timeInMillis;
        val hour = instance[Calendar.HOUR_OF_DAY];
        val minute = instance[Calendar.MINUTE];
        if (minute==0){
            return hour.toString();
        }
        return String.format("%02d:%02d",hour,minute);
    }


}
