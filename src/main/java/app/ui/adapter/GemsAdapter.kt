/*
 * Shows gem products as small cards, with an optional large header card in front. When hasHeader
 * is set, the header takes position 0 and every product shifts down by one, so the count, view
 * types and indexing all account for that offset. Clicks report the product and its adapter
 * position through onItemClick.
 */
package app.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.click.ClickListenerWrapper
import com.weldetra.stargirl.bean.Product
import com.weldetra.stargirl.databinding.ItemGemsLargeBinding
import com.weldetra.stargirl.databinding.ItemGemsSmallBinding

internal class GemsAdapter : RecyclerView.Adapter<ViewHolder>() {

    private val products = ArrayList<Product>()
    /**
     * Turning this on adds one to the item count and makes position 0 the large card.
     */
    var hasHeader: Boolean = false

    var onItemClick: ((Product, Int) -> Unit)? = null
    // 顶部大卡片展示的商品
    private var placeholder: Product = Product()

    override fun getItemCount(): Int = if (hasHeader) products.size + 1 else products.size

    override fun getItemViewType(position: Int): Int = if (position == 0 && hasHeader) 1 else 0


    @SuppressLint( "SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // 保证products非空再进行处理
        if (products.isNotEmpty()) {
            if (holder is LargeGemViewHolder) {
                val item = placeholder
                with(holder.binding) {
                    txtOldMoney.paintFlags = txtOldMoney.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    txtDiscount.isVisible = item.oldPrice != 0.0
                    txtOldMoney.isVisible = item.oldPrice != 0.0
                    gemsNum.text = "${item.point} Gems"
                    newMoney.text = "$${item.price}"
                    txtOldMoney.text = "$${item.oldPrice}"
                }
                holder.itemView.setOnClickListener(ClickListenerWrapper {
                    // For the header the reported position is always 0.
                    onItemClick?.invoke(item, position)
                })
            } else if (holder is SmallGemViewHolder) {
                // With a header, position 1 maps to products[0].
                val item = if (hasHeader) products[position - 1] else products[position]
                with(holder.binding) {
                    txtOldMoney.paintFlags = txtOldMoney.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    val oldPrice = item.oldPrice
                    val price = item.price
                    // Fraction saved against the old price: old 10.0 and price 7.5 give 0.25, so
                    // offPercent is 25.
                    val off = (oldPrice - price) / oldPrice
                    val offPercent = (100 * off).toInt()
                    // The badge shows only for a positive whole-percent discount, so an equal or
                    // higher price, or a zero old price, hides it.
                    txtDiscount.isVisible = oldPrice != 0.0 && offPercent > 0
                    txtOldMoney.isVisible = item.oldPrice != 0.0
                    gemsNum.text = "${item.point} Gems"
                    newMoney.text = "$$price"
                    txtOldMoney.text = "$$oldPrice"
                    txtDiscount.text = "$offPercent% Off"
                }
                holder.itemView.setOnClickListener(ClickListenerWrapper {
                    // The position passed here includes the header offset, not the index in
                    // products.
                    onItemClick?.invoke(item, position)
                })
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return if (viewType == 1) {
            LargeGemViewHolder(
                ItemGemsLargeBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                ),
            )
        } else {
            SmallGemViewHolder(
                ItemGemsSmallBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                ),
            )
        }
    }

    class LargeGemViewHolder(
        val binding: ItemGemsLargeBinding,
    ) : ViewHolder(binding.rootLayout)

    class SmallGemViewHolder(
        val binding: ItemGemsSmallBinding,
    ) : ViewHolder(binding.rootLayout)

}
