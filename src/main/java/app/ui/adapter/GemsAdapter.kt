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
import com.weldetra.stargirl.databinding.ItemGemsDialogBinding
import com.weldetra.stargirl.databinding.ItemGemsLargeBinding
import com.weldetra.stargirl.databinding.ItemGemsSmallBinding

/** [inDialog] shows the packs as the gems dialog's rows (ItemGemsDialogBinding). */
class GemsAdapter(private val inDialog: Boolean = false) : RecyclerView.Adapter<ViewHolder>() {

    val productList = ArrayList<Product>()
    /**
     * Turning this on adds one to the item count and makes position 0 the large card.
     */
    var hasHeader: Boolean = false

    var itemClickListener: ((Product, Int) -> Unit)? = null
    // 顶部大卡片展示的商品
    var placeholder: Product = Product()

    override fun getItemCount(): Int = if (hasHeader) productList.size + 1 else productList.size

    override fun getItemViewType(position: Int): Int = if (inDialog) 2 else if (position == 0 && hasHeader) 1 else 0

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<Product>) {
        productList.clear()
        productList.addAll(list)
        notifyDataSetChanged()
    }


    @SuppressLint( "SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // 保证products非空再进行处理
        if (productList.isNotEmpty()) {
            if (holder is LargeGemViewHolder) {
                val item = placeholder
                with(holder.binding) {
                    oldMoney.paintFlags = oldMoney.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    discount.isVisible = item.oldPrice != 0.0
                    oldMoney.isVisible = item.oldPrice != 0.0
                    gemsNum.text = "${item.point} Gems"
                    newMoney.text = "$${item.price}"
                    oldMoney.text = "$${item.oldPrice}"
                }
                holder.itemView.setOnClickListener(ClickListenerWrapper {
                    // For the header the reported position is always 0.
                    itemClickListener?.invoke(item, position)
                })
            } else if (holder is DialogGemViewHolder) {
                val data = productList[position]
                holder.binding.apply {
                    oldMoney.paintFlags = oldMoney.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    discount.isVisible = data.oldPrice != 0.0
                    oldMoney.isVisible = data.oldPrice != 0.0
                    // The discount is truncated, not rounded: oldPrice 9.99 and price 4.99 give 0.5005,
                    // shown as "50% Off". With an oldPrice of 0 both labels are hidden.
                    val per = (data.oldPrice - data.price) / data.oldPrice
                    gemsNum.text = "${data.point} Gems"
                    newMoney.text = "${'$'}${data.price}"
                    oldMoney.text = "${'$'}${data.oldPrice}"
                    discount.text = ((per * 100).toInt()).toString() + "% Off"
                }
                holder.itemView.setOnClickListener(ClickListenerWrapper {
                    itemClickListener?.invoke(data, position)
                })
            } else if (holder is SmallGemViewHolder) {
                // With a header, position 1 maps to products[0].
                val item = if (hasHeader) productList[position - 1] else productList[position]
                with(holder.binding) {
                    oldMoney.paintFlags = oldMoney.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    val oldPrice = item.oldPrice
                    val price = item.price
                    // Fraction saved against the old price: old 10.0 and price 7.5 give 0.25, so
                    // offPercent is 25.
                    val off = (oldPrice - price) / oldPrice
                    val offPercent = (100 * off).toInt()
                    // The badge shows only for a positive whole-percent discount, so an equal or
                    // higher price, or a zero old price, hides it.
                    discount.isVisible = oldPrice != 0.0 && offPercent > 0
                    oldMoney.isVisible = item.oldPrice != 0.0
                    gemsNum.text = "${item.point} Gems"
                    newMoney.text = "$$price"
                    oldMoney.text = "$$oldPrice"
                    discount.text = "$offPercent% Off"
                }
                holder.itemView.setOnClickListener(ClickListenerWrapper {
                    // The position passed here includes the header offset, not the index in
                    // products.
                    itemClickListener?.invoke(item, position)
                })
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        if (viewType == 2) {
            return DialogGemViewHolder(ItemGemsDialogBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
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
    ) : ViewHolder(binding.rootView)

    /** 支付对话框金币包 */
    class DialogGemViewHolder(
        val binding: ItemGemsDialogBinding,
    ) : ViewHolder(binding.root)

    class SmallGemViewHolder(
        val binding: ItemGemsSmallBinding,
    ) : ViewHolder(binding.rootView)

}
