/*
 * Shows balance records as rows, each with a formatted time, a type label, a signed amount and an
 * optional payment method label. ListToAdapter supplies the list and the view holders. This class
 * picks the layout and fills each row, and all rows share one date formatter.
 */
package com.garbenor.myoffice.adapter

import android.content.Context

import com.garbenor.myoffice.R
import com.garbenor.myoffice.databinding.ItemBalanceRecordBinding
import com.garbenor.myoffice.entity.BalanceRecord
import com.garbenor.myoffice.utils.gone
import com.garbenor.myoffice.utils.visible
import com.valrinor.framework.abs.adapter.ListToAdapter

import java.text.SimpleDateFormat
import java.util.Locale

class BalanceRecordAdapter(context: Context) :
    ListToAdapter<BalanceRecord, List<BalanceRecord>>(context) {

    /**
     * Created once and reused on every bind rather than built per row. The result is a date with
     * minute precision and a 24-hour clock.
     */
    private val dataFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)

    override fun getItemLayoutId(type: Int): Int {
        return R.layout.item_balance_record
    }

    override fun onBindViewHolderHF(
        baseViewHolder: BaseViewHolder<*>?,
        realPosition: Int,
        data: BalanceRecord?
    ) {
        val binding = baseViewHolder?.dataBinding as ItemBalanceRecordBinding
        // create_time is multiplied by 1000, so it is read as seconds and turned into the
        // milliseconds the formatter expects. For example, 60 becomes 60000 ms.
        binding.tvTime.text = dataFormat.format(data?.create_time?.times(1000))

        // Types 1 to 5 get a minus sign and types 6 to 8 a plus sign. toPlainString prints a
        // BigDecimal such as 1E+2 as 100.
        when(data?.type){
            1-> {
                binding.tvType.text = "购买商品"
                binding.tvMoney.text = "-" + data?.money?.toPlainString()
            }
            2->{
                binding.tvType.text = "预约共享空间"
                binding.tvMoney.text = "-" + data?.money?.toPlainString()
            }
            3->{
                binding.tvType.text = "购买增值服务"
                binding.tvMoney.text = "-" + data?.money?.toPlainString()
            }
            4->{
                binding.tvType.text = "预约工位"
                binding.tvMoney.text = "-" + data?.money?.toPlainString()
            }
            5->{
                binding.tvType.text = "报名活动"
                binding.tvMoney.text = "-" + data?.money?.toPlainString()
            }
            6->{
                binding.tvType.text = "个人充值"
                binding.tvMoney.text = "+" + data?.money?.toPlainString()
            }
            7->{
                binding.tvType.text = "企业充值"
                binding.tvMoney.text = "+" + data?.money?.toPlainString()
            }
            8->{
                binding.tvType.text = "退款"
                binding.tvMoney.text = "+" + data?.money?.toPlainString()
            }
        }

        // This is reset to visible first because rows are recycled. A row last bound with pay_type
        // 0 was hidden, and a later row with a real pay type would otherwise stay hidden.
        binding.tvPayType.visible()
        when(data?.pay_type){
            0-> { binding.tvPayType.text = ""
                binding.tvPayType.gone()
            }
            1-> binding.tvPayType.text = "微信支付"
            2-> binding.tvPayType.text = "支付宝支付"
            3-> binding.tvPayType.text = "个人余额支付"
            4-> binding.tvPayType.text = "企业余额支付"
            5-> binding.tvPayType.text = "柜台支付"
            6-> binding.tvPayType.text = "抵扣券支付"
        }

    }
}
