/*
 * The album: one row per bot the user owns cards of, with its cover, name and card count. A tap
 * opens that bot's cards and moments (OpenMyCardsAction).
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.base.FooterPagingAdapter
import app.click.onClick
import app.ktx.loadImage
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.data.MomentCard
import com.weldetra.stargirl.databinding.ItemAlbumBinding

class CardPagingAdapter : FooterPagingAdapter<MomentCard, CardPagingAdapter.AlbumHolder>(object : DiffUtil.ItemCallback<MomentCard>() {
    /**
     * Rows are matched by roleId, so a bot keeps its row across a refresh even when its cover,
     * name or count changes.
     */
    override fun areItemsTheSame(oldItem: MomentCard, newItem: MomentCard) = oldItem.roleId == newItem.roleId

    /**
     * Once a row is matched, full equality decides whether it is bound again; any changed field
     * triggers a rebind.
     */
    override fun areContentsTheSame(oldItem: MomentCard, newItem: MomentCard) = oldItem == newItem
}) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        AlbumHolder(ItemAlbumBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: AlbumHolder, position: Int) {
        // getItem answers null for a row whose page has not loaded yet; the holder is then left
        // showing whatever it held before.
        val card = getItem(position) ?: return
        holder.binding.run {
            // The dark placeholder drawable stands in while the cover URL loads.
            imgCard.loadImage(card.imgUrl, R.drawable.img_holder_img_dark)
            name.text = card.name
            num.text = card.cardNum.toString()
            // A new click action is built on every bind, so a recycled row opens the bot it shows
            // now, not the one it showed before.
            root.onClick(OpenMyCardsAction(card))
        }
    }

    class AlbumHolder(val binding: ItemAlbumBinding) : RecyclerView.ViewHolder(binding.root)
}
