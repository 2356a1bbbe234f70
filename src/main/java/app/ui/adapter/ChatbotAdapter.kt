/*
 * Shows paged Chatbot cards with a cover, a name, a personality line, a creator handle, a gender
 * icon, a collect state and count, and an nsfw marker. Rows are matched by id and refreshed when
 * the items differ by equality. Clicks are not handled here: each bind wraps this adapter and the
 * item in small action objects. Those objects can reach the public callback fields that the
 * hosting screen assigns.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.Dispatcher
import app.ktx.loadImage
import app.click.onClick
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.data.Chatbot
import com.weldetra.stargirl.databinding.ItemHomeBinding

class ChatbotAdapter : PagingDataAdapter<Chatbot, RecyclerView.ViewHolder>(object: DiffUtil.ItemCallback<Chatbot>(){
    override fun areItemsTheSame(oldItem: Chatbot, newItem: Chatbot): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Chatbot, newItem: Chatbot): Boolean {
        return oldItem == newItem
    }
}){
    // These are nullable hooks, and none is required. onItemClick also receives the position.
    var onAvatarClick : ((Chatbot) -> Unit)? = null
    var onChatClick : ((Chatbot) -> Unit)? = null
    var onItemClick : ((Chatbot, Int) -> Unit)? = null
    var onRetryClick : (() -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ChatbotViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Null items are positions not yet loaded, and they are skipped.
        val item = getItem(position) ?: return
        (holder as ChatbotViewHolder).binding.run {
            // The drawable serves as the placeholder while the cover image loads.
            background.loadImage(item.coverImage.url, R.drawable.holder_image_home)

            name.text = item.name
            intro.text = item.personality

            collect.isSelected = item.isCollect

            val creator = item.creatorInfo
            // This builds "@" plus the creator name. The view is hidden when the name is empty, so
            // a lone "@" never shows.
            this.creator.text = Dispatcher.concatTwo("@", creator.name)
            this.creator.visibility = if(creator.name.isNotEmpty()){ View.VISIBLE }else{ View.GONE }

            val gender = item.gender
            // 1 maps to male and 2 to female. Every other value, including 0, shows the neutral
            // icon.
            val genderIcon = when(gender) {
                1 -> {
                    R.drawable.ic_bot_male
                }

                2 -> {
                    R.drawable.ic_bot_female
                }

                else -> {
                    R.drawable.ic_bot_other
                }
            }
            this.genderIcon.setImageResource(genderIcon)
            collectNum.text = item.collectNum.toString()
            // Only type 1 shows the nsfw marker.
            nsfwIcon.visibility = if(item.type == 1){ View.VISIBLE }else{ View.GONE }

            root.onClick(ChatbotClickAction(this@ChatbotAdapter, item))
            // The position is captured at bind time, so it can be stale if the list shifts before
            // a rebind.
            collect.onClick(ChatbotPositionClick(this@ChatbotAdapter, item, position))
            chat.onClick(ChatbotActionClick(this@ChatbotAdapter, item))
            // The button is bound to the adapter only, with no item.
            unlikeContainer.onClick(OnActionClick(this@ChatbotAdapter))
        }
    }

    class ChatbotViewHolder private constructor(
        val binding: ItemHomeBinding
    ) : RecyclerView.ViewHolder(binding.root){
        constructor(parent: ViewGroup) : this(ItemHomeBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
