/*
 * Shows a paged list of chat-history entries, each with an avatar, a name line, a state icon and
 * an action button, all driven by the item's resolveStatus() code. The diff callback treats
 * entries with the same id as the same row and redraws one only when its data is no longer equal.
 * Every row uses one holder type. On each bind, the holder decides the visibility of both
 * animations, whether the button is enabled, the icon and the button label from that status code.
 * A button tap goes to the base adapter's onItemClick callback, if one is set.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.graphics.toColorInt
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.base.FooterPagingAdapter
import app.core.AppContext
import app.click.onClick
import coil.load
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.data.ChatHis
import com.weldetra.stargirl.databinding.ItemChatHisBinding

class ChatHistoryAdapter : FooterPagingAdapter<ChatHis, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<ChatHis>() {
    override fun areContentsTheSame(oldItem: ChatHis, newItem: ChatHis): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: ChatHis, newItem: ChatHis): Boolean {
        return oldItem.id == newItem.id
    }
}) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return ChatHistoryViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The index is checked against itemCount before reading. A null from getItem leaves the
        // holder as it was.
        if (position < itemCount) {
            val item = getItem(position)
            item?.let {
                (holder as ChatHistoryViewHolder).bindView(it, position)
            }
        }
    }

    // Every row uses this holder whatever the viewType, so the cast in onBindViewHolder always
    // holds.
    inner class ChatHistoryViewHolder private constructor(val binding: ItemChatHisBinding) :
        RecyclerView.ViewHolder(binding.root) {
        constructor(parent: ViewGroup) : this(
            ItemChatHisBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        );

        fun bindView(chatHis: ChatHis, position: Int) {
            // The query part of the URL is cut off, so "a.png?s=1" loads as "a.png". A URL without
            // "?" is used whole. The same drawable is shown while loading and on failure.
            binding.avatar.load(chatHis.avatar.substringBefore("?")){
                crossfade(true)
                placeholder(R.drawable.divide)
                error(R.drawable.divide)
            }
            binding.name.text = AppContext.app.getString(R.string.his_file_name, chatHis.roleName)
            // The lottie animation shows and plays only for status 2.
            binding.lottie.isVisible = chatHis.resolveStatus() == 2
            if (binding.lottie.isVisible){
                binding.lottie.playAnimation()
            }
            // The button is disabled for statuses 0 and -1 and enabled for every other code.
            binding.btn.isEnabled = !(chatHis.resolveStatus() == 0 || chatHis.resolveStatus() == -1)
            // The download animation shows for status 0, status 2 and any code not listed, and
            // hides for -1, 1 and 3.
            binding.lottieDownload.isVisible = !(chatHis.resolveStatus() == -1 || chatHis.resolveStatus() == 1 || chatHis.resolveStatus() == 3)
            if (binding.lottieDownload.isVisible){
                binding.lottieDownload.playAnimation()
            }
            // Only status 3 labels the button with the open string. Every other code uses the
            // download label. Only status 0 sets a fixed button colour.
            when (chatHis.resolveStatus()) {
                1 -> {
                    binding.icState.setImageResource(R.drawable.ic_his_ok)
                    binding.btn.text = AppContext.app.getString(R.string.card_download)
                }

                2 -> {
                    binding.icState.setImageResource(R.drawable.ic_his_ing)
                    binding.btn.text = AppContext.app.getString(R.string.card_download)
                }

                0 -> {
                    binding.icState.setImageResource(R.drawable.ic_his_ing)
                    binding.btn.text = AppContext.app.getString(R.string.card_download)
                    binding.btn.helper.setColor("#DECAFF".toColorInt())
                }

                3 -> {
                    binding.icState.setImageResource(R.drawable.ic_his_done)
                    binding.btn.text = AppContext.app.getString(R.string.open)
                }

                -1 -> {
                    binding.icState.setImageResource(R.drawable.ic_his_ok)
                    binding.btn.text = AppContext.app.getString(R.string.card_download)
                }

                else -> {
                    binding.icState.setImageResource(R.drawable.ic_his_ing)
                    binding.btn.text = AppContext.app.getString(R.string.card_download)
                }
            }
            // The click passes the holder's current adapter position along with the item.
            binding.btn.onClick {
                val current = bindingAdapterPosition
                if (current != RecyclerView.NO_POSITION) {
                    onItemClick?.invoke(chatHis, current)
                }
            }

        }

    }
}
