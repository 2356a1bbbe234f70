/*
 * Shows a paged list of CreateJalroRex entries, each bound by CreateBotViewHolder. Rows match by
 * cacheId and redraw when equals reports a change. An entry with a positive createId gets a status
 * icon and opens PreviewBotActivity when tapped. Any other entry opens CreateBotActivity. Both
 * activities receive the entry's cacheId.
 */
package app.ui.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.base.FooterPagingAdapter
import app.core.AppContext
import app.ktx.loadImage
import app.user.UserManager
import app.click.onClick
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.database.create.CreateJalroRex
import com.weldetra.stargirl.databinding.ItemCreateBotBinding
import com.weldetra.stargirl.ui.activity.create.CreateBotActivity
import com.weldetra.stargirl.ui.activity.create.PreviewBotActivity

class CreateJalroRexAdapter : FooterPagingAdapter<CreateJalroRex, RecyclerView.ViewHolder> (object : DiffUtil.ItemCallback<CreateJalroRex>() {
    override fun areItemsTheSame(oldItem: CreateJalroRex, newItem: CreateJalroRex): Boolean {
        return oldItem.cacheId == newItem.cacheId
    }

    override fun areContentsTheSame(oldItem: CreateJalroRex, newItem: CreateJalroRex): Boolean {
        return oldItem == newItem
    }
}) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CreateBotViewHolder(ItemCreateBotBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CreateBotViewHolder && position < itemCount) {
            holder.bind(getItem(position))
        }
    }

    class CreateBotViewHolder(val binding: ItemCreateBotBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(bot: CreateJalroRex?) {
            // A null item returns at once, leaving the views as they were last bound.
            if (bot == null) {
                return
            }

            // The image is the first card's localePath when that is non-empty, and the card's url
            // when localePath is empty. It stays an empty string when there is no card or
            // localePath is null. For example, a first card with a null localePath and a set url
            // loads no url, because the fallback runs only for an empty localePath.
            var image = ""
            bot.cardList.firstOrNull()?.localePath?.let {
                image = it.ifEmpty { bot.cardList.firstOrNull()?.url ?: "" }
            }

            binding.bg.loadImage(image, R.drawable.img_holder_img_dark)
            binding.intro.text = bot.introduction
            binding.icNsfw.visibility = if (bot.nsfw) View.VISIBLE else View.GONE
            binding.name.text = bot.nickName

            // A createId above zero shows the status icon; zero or a negative value hides it,
            // though the icon resource is set either way.
            binding.icStatus.visibility = if (bot.createId > 0) View.VISIBLE else View.GONE
            binding.icStatus.setImageResource(R.drawable.ic_remote_create_bot)

            // The creator label depends on the current user, not the entry. It is visible only
            // when the user's name is not blank, and a null user or null name hides it.
            val userInfo = UserManager.getCurrentUser()
            binding.creator.visibility = if (userInfo?.name?.let { it.isNotBlank() } == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // The user is read a second time here; a null user or name leaves the text empty.
            binding.creator.text = UserManager.getCurrentUser()?.name ?: ""

            // 1 and 2 pick the male and female icons; anything else gets the other icon.
            when (bot.gender) {
                1 -> binding.icGender.setImageResource(R.drawable.ic_bot_male)
                2 -> binding.icGender.setImageResource(R.drawable.ic_bot_female)
                else -> binding.icGender.setImageResource(R.drawable.ic_bot_other)
            }

            binding.rvTag.visibility = if (bot.searchTags.isEmpty()) View.GONE else View.VISIBLE
            if (bot.searchTags.isNotEmpty()) {
                // each item needs its own adapter, a shared one would show the same tags everywhere
                val tagAdapter = StringTagAdapter()
                binding.rvTag.adapter = tagAdapter
                tagAdapter.setItems(bot.searchTags)
            }

            // Both branches start from the application context, which Android allows only with
            // FLAG_ACTIVITY_NEW_TASK, so the flag must stay.
            binding.root.onClick {
                // A positive createId opens the preview with only cache_id; otherwise
                // CreateBotActivity opens with cache_id and from_cache_list set to true.
                if (bot.createId > 0) {
                    val intent = Intent(AppContext.app, PreviewBotActivity::class.java)
                    intent.putExtras(bundleOf(
                        "cache_id" to bot.cacheId
                    ))
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    AppContext.app.startActivity(intent)
                    // Returning here keeps the editor from launching as well.
                    return@onClick Unit
                }

                val intent = Intent(AppContext.app, CreateBotActivity::class.java)
                intent.putExtras(bundleOf(
                    "cache_id" to bot.cacheId,
                    "from_cache_list" to true
                ))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                AppContext.app.startActivity(intent)
            }
        }
    }

}
