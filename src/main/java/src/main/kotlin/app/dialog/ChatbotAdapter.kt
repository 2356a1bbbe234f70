/*
 * Binds each chatbot to a list row. The cover image loads with a placeholder, a click on the row
 * goes to ChatbotOpenClickHandler, and the chat button opens the conversation directly.
 */
package app.dialog

import android.content.Intent
import androidx.core.os.bundleOf
import com.aboutai.startgirl2025.R
import app.base.BaseAdapter
import app.ktx.loadImage
import app.click.onClick
import app.click.ClickListenerWrapper
import com.weldetra.stargirl.data.Chatbot
import com.weldetra.stargirl.databinding.ItemLeaveChatBinding
import com.weldetra.stargirl.ui.activity.ConversationActivity

class ChatbotAdapter(private val fragment: LeaveConversationDialog, list: java.util.ArrayList<Chatbot>) :
    BaseAdapter<Chatbot, ItemLeaveChatBinding>(list) {

    override fun bindItem(
        holder: BindingViewHolder,
        item: Chatbot,
        position: Int
    ) {
        holder.binding.apply {
            image.loadImage(item.coverImage.url,R.drawable.holder_image_home)
            root.onClick(ChatbotOpenClickHandler(fragment,item))
            // Starts ConversationActivity with the bot's id under bot_id, then finishes the host
            // activity and dismisses the dialog; if fragment.activity is null, only the dismissal
            // follows.
            chat.onClick {
                fragment.startActivity(
                    Intent(
                        fragment.context,
                        ConversationActivity::class.java
                    ).putExtras(bundleOf("bot_id" to item.id))
                )
                fragment.activity?.finish()
                fragment.dismissAllowingStateLoss()
            }
        }
    }
}
