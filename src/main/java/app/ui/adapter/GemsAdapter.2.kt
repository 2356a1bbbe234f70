/*
 * Binds each Product as a gem pack row showing its gem count and price. When there is an old
 * price, the row also shows it struck through, along with a whole-number discount.
 */
package app.ui.adapter

import android.graphics.Paint
import androidx.core.view.isVisible
import app.base.BaseAdapter
import com.weldetra.stargirl.bean.Product
import com.weldetra.stargirl.databinding.ItemGemsDialogBinding

/**
 * 支付对话框金币包
 */
class GemsAdapter : BaseAdapter() {

    override fun bindItem(holder: BindingViewHolder, item: Any, position: Int) {
        val data = item as Product
        (holder.binding as ItemGemsDialogBinding).apply {
            txtOldMoney.paintFlags = txtOldMoney.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            txtDiscount.isVisible = data.oldPrice != 0.0
            txtOldMoney.isVisible = data.oldPrice != 0.0
            // The discount is truncated, not rounded: oldPrice 9.99 and price 4.99 give 0.5005,
            // shown as "50% Off". With an oldPrice of 0 both labels are hidden.
            val per = (data.oldPrice - data.price) / data.oldPrice
            gemsNum.text = "${data.point} Gems"
            newMoney.text = "${'$'}${data.price}"
            txtOldMoney.text = "${'$'}${data.oldPrice}"
            txtDiscount.text = ((per * 100).toInt()).toString() + "% Off"
        }
    }
}
