/*
 * Paged list of moment card images on a footer-capable base adapter. Cards are matched by cardId
 * and rebound only when their content differs. Each bound card wires its tap and its delete button
 * to action objects that carry the position and the card.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.base.FooterPagingAdapter
import app.ktx.loadImage
import app.click.ClickListenerWrapper
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.data.MomentCard
import com.weldetra.stargirl.databinding.ItemCharacterMomentBinding

class MomentCardAdapter : FooterPagingAdapter<MomentCard, ViewHolder>(object : DiffUtil.ItemCallback<MomentCard>(
) {

    override fun areItemsTheSame(oldItem: MomentCard, newItem: MomentCard): Boolean = oldItem.cardId == newItem.cardId

    override fun areContentsTheSame(oldItem: MomentCard, newItem: MomentCard): Boolean = oldItem == newItem
}) {
    // Set by the owner to handle deletes; it takes the card's position and the card.
    var onCardClick: ((Int, MomentCard) -> Unit)? = null


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ViewHolder = MomentCardViewHolder(parent)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemHolder = (holder) as MomentCardViewHolder
        itemHolder.binding.apply {
            // A null item leaves the image and listeners from the holder's previous binding in
            // place.
            if (position < itemCount) {
                val item: MomentCard? = getItem(position)
                if (item != null) {
                    val imgUrl = item.imgUrl
                    ivCard.loadImage(imgUrl, R.drawable.img_holder_img_dark)
                    // Both actions read the holder's current position at click time.
                    root.setOnClickListener(ClickListenerWrapper { v ->
                        itemHolder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { CardClickAction(it, item, this@MomentCardAdapter)(v) }
                    })
                    delete.setOnClickListener(ClickListenerWrapper { v ->
                        itemHolder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { MomentCardClick(it, item, this@MomentCardAdapter)(v) }
                    })
                }
            }
        }
    }


    class MomentCardViewHolder(val binding: ItemCharacterMomentBinding) : ViewHolder(binding.root) {

        constructor(parent: ViewGroup) : this(ItemCharacterMomentBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
