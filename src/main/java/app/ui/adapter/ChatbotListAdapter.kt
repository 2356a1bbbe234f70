/*
 * Shows a paged list of chatbots in a RecyclerView, using one ChatbotViewHolder layout for every
 * row. DiffUtil compares rows by id and then by equality, and the adapter fills each holder from
 * getItem. The holder sends row taps to the inherited onItemClick and tag taps to onTagClick. Both
 * callbacks are read when the click happens, so they can be set before or after binding.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.base.FooterPagingAdapter
import app.ktx.loadImage
import app.click.onClick
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.data.Chatbot
import com.weldetra.stargirl.data.ChatbotTag
import com.weldetra.stargirl.databinding.ItemChatbotBinding
import app.internal.AppFormats

/**
 * Rows with equal ids count as the same item, and a row is redrawn only when equals reports a
 * change in its Chatbot.
 */
class ChatbotListAdapter : FooterPagingAdapter<Chatbot, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<Chatbot>() {
    override fun areItemsTheSame(oldItem: Chatbot, newItem: Chatbot): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Chatbot, newItem: Chatbot): Boolean {
        return oldItem == newItem
    }
}) {

    // Set by the owner to react to a tag tap inside any row; while it is null, tag taps do
    // nothing.
    var onTagClick: ((ChatbotTag) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemChatbotBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ChatbotViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Positions at or beyond itemCount, and holders of any other type, are left unbound.
        if (holder is ChatbotViewHolder && position < itemCount) {
            holder.bind(getItem(position), position)
        }
    }

    inner class ChatbotViewHolder(val binding: ItemChatbotBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(bot: Chatbot?, position: Int) {
            // A null item returns before any view is touched, so the holder keeps what it showed
            // before.
            if (bot == null) {
                return
            }

            binding.bg.loadImage(bot.coverImage.url, R.drawable.holder_image_home)

            binding.intro.text = bot.personality
            // Only type 1 shows the NSFW icon; every other value hides it.
            binding.icNsfw.visibility = if (bot.type == 1) View.VISIBLE else View.GONE
            binding.name.text = bot.name

            binding.collectNum.text = AppFormats.countLabel(bot.collectNum)
            // An empty creator name hides the label, although its text is still set.
            binding.creator.visibility = if (bot.creatorInfo.name.isNotEmpty()) View.VISIBLE else View.GONE
            binding.creator.text = bot.creatorInfo.name

            // Gender 1 picks the male icon and 2 the female icon; any other value, 0 included,
            // falls back to the other icon.
            when (bot.gender) {
                1 -> binding.icGender.setImageResource(R.drawable.ic_bot_male)
                2 -> binding.icGender.setImageResource(R.drawable.ic_bot_female)
                else -> binding.icGender.setImageResource(R.drawable.ic_bot_other)
            }

            // The position is captured at bind time and passed on as it was then.
            binding.root.onClick {
                onItemClick?.invoke(bot, position)
            }

            binding.rvTag.visibility = if (bot.chatBotTags.isEmpty()) View.GONE else View.VISIBLE
            if (bot.chatBotTags.isNotEmpty()) {
                // A fresh ChatbotTagAdapter is built on every bind, so each row lists only its own
                // tags.
                val adapter = ChatbotTagAdapter()
                adapter.setItems(bot.chatBotTags)

                // Tag items are cast to ChatbotTag, and the position argument is ignored.
                adapter.itemClickListener = { item, _ ->
                    val tag = item as ChatbotTag
                    onTagClick?.invoke(tag)
                }

                binding.rvTag.adapter = adapter
            }
        }
    }

    var touchListener: ((Chatbot, Int) -> Unit)?
        get() = onItemClick
        set(value) { onItemClick = value }
}
