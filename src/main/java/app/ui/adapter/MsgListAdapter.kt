/*
 * Shows a paged list of chat conversations with a footer. Each row gets an avatar, name, unread
 * badge, latest message and time. The row whose position equals selectedPosition gets a grey
 * background. Clicks go through ChatItemClickAction, which passes the message id to onChatClick.
 * DiffUtil compares rows by id to find the same conversation, then by full equality to decide
 * whether it must be rebound.
 */
package app.ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.base.FooterPagingAdapter
import app.click.ClickListenerWrapper
import app.ktx.loadImage
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.data.ChattingMsg
import com.weldetra.stargirl.databinding.ItemMessageBinding

class MsgListAdapter :
    FooterPagingAdapter<ChattingMsg, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<ChattingMsg>() {
        override fun areItemsTheSame(
            oldItem: ChattingMsg,
            newItem: ChattingMsg
        ): Boolean {
            // Two entries with the same id are the same conversation, even if their text or counts
            // differ.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: ChattingMsg,
            newItem: ChattingMsg
        ): Boolean {
            // Relies on ChattingMsg equality, so any changed field causes a rebind.
            return oldItem == newItem
        }
    }) {

    // -1 highlights no row; the value is only read during binding, so changing it needs a notify
    // call to take effect.
    var selectedPosition = -1

    var onChatClick: ((chatId: Int) -> Unit)? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return MsgViewHolder(parent)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val viewHolder = holder as MsgViewHolder
        val itemCount = itemCount
        // Bails out for positions at or past itemCount, and for a null item, which a paging source
        // can return for unloaded slots.
        if (position >= itemCount) {
            return
        }
        val item = getItem(position) ?: return

        viewHolder.binding.apply {
            avatar.loadImage(item.avatar.url, R.drawable.holder_avatar_msg)
            name.text = item.name

            num.let {
                it.isVisible = item.unreadNum > 0
                // Counts below 99 show as digits; 99 and above become "99+", so 98 shows "98" and
                // 150 shows "99+". The badge is hidden when the count is 0 or less.
                it.text = if (item.unreadNum < 99) item.unreadNum.toString() else "99+"
            }

            latestMsg.let {
                it.isVisible = item.latestMsg.isNotBlank()
                it.text = item.latestMsg
            }

            // When lastTime is 0, uTime is shown unchanged; otherwise lastTime is multiplied by
            // 1000 first, so a lastTime of 5 passes 5000.
            time.text = if (item.lastTime == 0L) {
                item.uTime
            } else {
                app.internal.AppFormats.timeLabel(item.lastTime * 1000)
            }

            root.apply {
                // Colour 0 is fully transparent, so rows that are not selected show no background
                // of their own.
                setBackgroundColor(
                    if (position == selectedPosition) Color.parseColor("#F3F3F4") else 0
                )
                // A new listener is set on every bind, so a recycled row always reports the
                // message it currently shows.
                setOnClickListener(ClickListenerWrapper(ChatItemClickAction(this@MsgListAdapter, item)))
            }
        }
    }

    class MsgViewHolder(
        val binding: ItemMessageBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        constructor(parent: ViewGroup) : this(
            binding = ItemMessageBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
