/*
 * Shows the cards chosen for creation. Each card is drawn from its local file when one exists,
 * otherwise from its URL. A parallel prices list, matched to cards by index, supplies the intimacy
 * and point costs. Position 0 is the marked background card. Tapping another card's background
 * icon moves that card to the front. Delete removes a card and reports through onSelected.
 */
package app.ui.adapter

import androidx.core.view.isVisible
import app.base.BaseAdapter
import app.click.onClick
import app.ktx.loadImage
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.data.CreatePhotoPrice
import com.weldetra.stargirl.database.create.CreateCardInfo
import com.weldetra.stargirl.databinding.ItemCreateCardBinding
import java.util.Collections

class CreateCardAdapter : BaseAdapter<CreateCardInfo, ItemCreateCardBinding>() {
    /**
     * Read by adapter position, so prices[i] belongs to the card at position i.
     */
    var prices: List<CreatePhotoPrice> = listOf()
    var onSelected: (() -> Unit)? = null
    override fun bindItem(holder: BindingViewHolder, item: CreateCardInfo, position: Int) {
        val itemValue = item as CreateCardInfo
        val binding = holder.binding as ItemCreateCardBinding
        binding.ivCard.loadImage(
            itemValue.localePath.ifBlank {
                itemValue.url
            },
            R.drawable.holder_image_home
        )
        val isBg = position == 0
        binding.icBg.isSelected = isBg
        // The cost block shows only for positions 1 through prices.size - 1, never for the front
        // card.
        binding.countLayout.isVisible =  position > 0 && position < prices.size
        if (position < prices.size){
            val priceBean = prices[position]
            binding.intimacy.isVisible = priceBean.intimacy > 0
            // "Or" appears only when both an intimacy cost and a point cost are positive.
            binding.tvOr.isVisible = priceBean.intimacy > 0 && priceBean.point > 0
            binding.gems.isVisible = priceBean.point > 0
            binding.gems.text = priceBean.point.toString()

            binding.intimacy.text = priceBean.intimacy.toString()
        }
        binding.icBg.onClick {
           // Adjacent swaps slide the card down to index 0 and push the ones before it back by
           // one. From position 3, [a,b,c,d] becomes [d,a,b,c].
           if (position > 0){
               // 将选中的图片移到最前面
               for (i in position downTo 1) {
                   // 交换当前元素与前一个元素
                   Collections.swap(items, i, i - 1)
               }
               notifyItemMoved(position, 0)
               // Every row is rebound so that the new front card gets the selected state and each
               // click handler picks up its new position.
               notifyItemRangeChanged(0, items!!.size)

           }
        }
        binding.icDelete.onClick {
            items!!.removeAt(position)
            notifyItemRemoved(position)
            // Rows after the removed one are rebound so their stored positions move down by one.
            notifyItemRangeChanged(position, items!!.size - position)
            onSelected?.invoke()
        }
    }
}
