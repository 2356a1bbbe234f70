/*
 * Shows a paged list of bot records as cards, with a footer handled by FooterPagingAdapter.
 * DiffUtil matches rows by id and redraws a row when its record differs by equals. Each bind fills
 * one card from a RemoteCreateBot and fills a per-row tag list from its comma-separated tags. It
 * also wires taps: the card opens ChatbotActivity with the bot's botId, and the edit button runs
 * RemoteBotClickAction for that record.
 */
package app.ui.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.base.FooterPagingAdapter
import app.click.ClickListenerWrapper
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.data.RemoteCreateBot
import com.weldetra.stargirl.databinding.ItemCreateBotBinding
import com.weldetra.stargirl.ui.activity.ChatbotActivity
import app.core.AppContext
import app.ktx.loadImage
import app.user.UserManager

class ChildPagingAdapter :
    FooterPagingAdapter<RemoteCreateBot, ChildPagingAdapter.BotHolder>(object :
        DiffUtil.ItemCallback<RemoteCreateBot>() {
        /**
         * Two records count as the same row when their ids match, even if other fields changed.
         */
        override fun areItemsTheSame(
            oldItem: RemoteCreateBot, newItem: RemoteCreateBot
        ): Boolean = oldItem.id == newItem.id

        /**
         * Relies on RemoteCreateBot's equals, so any field difference triggers a rebind of that
         * row.
         */
        override fun areContentsTheSame(
            oldItem: RemoteCreateBot, newItem: RemoteCreateBot
        ): Boolean = oldItem == newItem
    }) {

    override fun onBindViewHolder(holder: BotHolder, position: Int) {
        // getItem can return null for a slot not yet loaded, and then the row keeps whatever it
        // last showed.
        if (position < itemCount) {
            getItem(position)?.let { item ->
                holder.binding.apply {
                    bg.loadImage(item.img.url, R.drawable.img_holder_img_dark)
                    intro.text = item.personality
                    name.text = item.name
                    // Only statuses 1, 2 and 3 show the icon. For example, status 3 shows the else
                    // drawable, while status 0 or 4 hides the icon even though the else drawable
                    // is still set below.
                    icStatus.isVisible = item.status in 1 until 4
                    icStatus.setImageResource(
                        when (item.status) {
                            1 -> R.drawable.ic_state_create_ing
                            2 -> R.drawable.ic_state_create_ok
                            else -> R.drawable.ic_state_create_failed
                        }
                    )

                    icNsfw.isVisible = item.nsfw == 1

                    // The creator label shows the signed-in user's name rather than a field of the
                    // item, and is blank when getCurrentUser returns null.
                    creator.text = UserManager.getCurrentUser()?.name ?: ""

                    collectNum.text = "${item.collectNum}"

                    icGender.setImageResource(
                        when (item.gender) {
                            1 -> R.drawable.ic_bot_male
                            2 -> R.drawable.ic_bot_female
                            else -> R.drawable.ic_bot_other
                        }
                    )
                    root.setOnClickListener(ClickListenerWrapper {
                        onItemClick?.invoke(item, position)
                    })

                    rvTag.isVisible = item.searchTag.isNotEmpty()

                    if (item.searchTag.isNotEmpty()) {
                        // each row keeps its own tag adapter so rows don't share one tag list
                        val tagAdapter = rvTag.adapter as? CardPagingSourceFactory ?: CardPagingSourceFactory()
                        rvTag.adapter = tagAdapter
                        // Tags are split on commas only, so "cute,funny" gives two tags and any
                        // spaces stay part of each tag.
                        tagAdapter.setItems(item.searchTag.split(","))
                    }

                    root.setOnClickListener(ClickListenerWrapper {
                        AppContext.app.run {
                            startActivity(
                                Intent(
                                    this, ChatbotActivity::class.java
                                ).apply {
                                    bundleOf(
                                        "bot_id" to item.botId,
                                        "from" to "role"
                                    ).let { extras ->
                                        putExtras(extras)
                                    }

                                    // The launch goes through the application context rather than
                                    // an Activity, and Android requires FLAG_ACTIVITY_NEW_TASK to
                                    // start an activity from such a context.
                                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                }
                            )
                        }
                    })

                    btnEdit.setOnClickListener(ClickListenerWrapper(RemoteBotClickAction(item)))
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): BotHolder {
        return BotHolder(parent)
    }

    // Inflates the card from the parent's context with attachToRoot false, since RecyclerView adds
    // the view itself.
    class BotHolder(
        parent: ViewGroup,
        val binding: ItemCreateBotBinding = ItemCreateBotBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root)
}
