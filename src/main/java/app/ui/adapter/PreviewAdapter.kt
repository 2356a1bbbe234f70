/*
 * Binds preview cards, blurring locked ones and overlaying their heart and gem cost. Each bind
 * loads the card image and then sets the blur and lock overlay visibility in both branches, so a
 * recycled holder does not keep the previous card's overlay. Taps on the lock icon go to
 * onItemClick with the card.
 */
package app.ui.adapter

import android.content.res.Resources
import android.view.View
import app.base.BaseAdapter
import app.chat.CardItem
import app.ktx.setupBlur
import app.ktx.loadImage
import app.click.onClick
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.databinding.ItemPreviewBinding

class PreviewAdapter : BaseAdapter<CardItem, ItemPreviewBinding>() {

    /**
     * Called with the card when its lock icon is tapped; while it is null, taps are ignored.
     */
    var onItemClick: ((CardItem) -> Unit)? = null

    /**
     * 绑定每一个 Item
     */
    override fun bindItem(holder: BindingViewHolder, item: CardItem, position: Int) {
        val card = item
        val binding = holder.binding

        binding.blurView.setBlurEnabled(card.isLocked)

        binding.image.loadImage(card.imageUrl, R.drawable.default_preview, PreviewImageLoadCallback)
        binding.lockLayout.onClick(NoOpViewClick)

        if (card.isLocked) {
            binding.blurView.visibility = View.VISIBLE
            // The second argument scales with screen density: at density 2 it is 25 × 2 + 0.5 =
            // 50.5, and at density 3 it is 75.5.
            binding.blurView.setupBlur(20f, 25 * Resources.getSystem().displayMetrics.density + 0.5f)

            binding.lockLayout.visibility = View.VISIBLE
            val heart_num = card.heartNum
            binding.heart.text = heart_num.toString()
            binding.gems.text = card.gemNum.toString()
            // A zero heart cost hides the heart count and its divider, leaving only the gem count
            // visible.
            if (heart_num == 0) {
                binding.heart.visibility = View.GONE
                binding.divider.visibility = View.GONE
            } else {
                binding.heart.visibility = View.VISIBLE
                binding.divider.visibility = View.VISIBLE
            }
        } else {
            binding.blurView.visibility = View.GONE
            binding.lockLayout.visibility = View.GONE
        }

        // Only the lock icon reports taps; the overlay's own handler does nothing.
        binding.lock.onClick {
            onItemClick?.invoke(card)
        }
    }
}
