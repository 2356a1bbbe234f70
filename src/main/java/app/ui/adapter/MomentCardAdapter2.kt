/*
 * Shows MomentCard images in a paged list. Diffing treats cards with the same cardId as one item
 * and compares whole cards for content changes. Every position gets a CardViewHolder from
 * onCreateViewHolder. Binding loads the image, shows or hides the flip icon according to
 * flipEnabled, and wires taps: the card to onItemClick (through onPositionClick), the delete icon
 * to onDeleteClick, the flip icon to onFlipClick and the report icon to ReportActivity.
 */
package app.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.FooterPagingAdapter
import app.click.onClick
import app.ktx.loadImage
import app.ktx.preloadImage
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.data.MomentCard
import com.weldetra.stargirl.databinding.ItemCardMyBinding

class MomentCardAdapter2(
    val flipEnabled: Boolean // 是否显示翻转按钮
): FooterPagingAdapter<MomentCard, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<MomentCard>() {
    override fun areItemsTheSame(oldItem: MomentCard, newItem: MomentCard): Boolean {
        // A matching cardId marks the same card even when other fields changed, so DiffUtil
        // updates the row in place instead of removing and inserting it.
        return oldItem.cardId == newItem.cardId
    }

    override fun areContentsTheSame(oldItem: MomentCard, newItem: MomentCard): Boolean {
        return oldItem == newItem
    }
}) {
    var onDeleteClick: ((MomentCard) -> Unit)? = null
    var onFlipClick: ((MomentCard) -> Unit)? = null
    val onPositionClick: ((MomentCard, Int) -> Unit)?
        get() = onItemClick
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast throws for any other holder type; onCreateViewHolder here only ever creates a
        // CardViewHolder.
        val holder = holder as CardViewHolder
        if (position >= itemCount) return // 防止footer越界
        // A null item leaves the holder as it was last bound.
        val card = getItem(position) ?: return
        val binding=holder.binding
        binding.apply {
            imgCard.loadImage(card.imgUrl, R.drawable.img_holder_img_dark)
            root.onClick(PositionedCardClick(this@MomentCardAdapter2, card, position))

            icFlip.visibility=if (flipEnabled) View.VISIBLE else View.GONE
            report.onClick(ReportCardAction(card))

            imgDelete.onClick(MomentCardCallbackAction(this@MomentCardAdapter2, card))

            icFlip.onClick(MomentCardOptionAction(this@MomentCardAdapter2, card))

        }

    }

    class CardViewHolder private constructor(val binding: ItemCardMyBinding) : RecyclerView.ViewHolder(binding.root) {
        constructor(parent: ViewGroup) : this(ItemCardMyBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CardViewHolder(parent)
    }
}
