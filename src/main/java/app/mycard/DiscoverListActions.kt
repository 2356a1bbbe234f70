/*
 * Callbacks DiscoverListFragment hands to its list adapter and its loading layout.
 */
package app.mycard

import android.content.Intent
import androidx.core.os.bundleOf
import com.weldetra.stargirl.data.Chatbot
import com.weldetra.stargirl.data.ChatbotTag
import com.weldetra.stargirl.ui.activity.ChatbotActivity
import com.weldetra.stargirl.ui.activity.SearchActivity

/**
 * A tapped tag opens the search screen in tag mode.
 */
class ReceiveEditClickListener(private val fragment: DiscoverListFragment) : (ChatbotTag) -> Unit {
    override fun invoke(tag: ChatbotTag) {
        val intent = Intent(fragment.requireContext(), SearchActivity::class.java)
        intent.putExtras(bundleOf("tag_search" to true, "role_tag" to tag))
        fragment.startActivity(intent)
    }
}

/**
 * A tapped bot opens its detail.
 */
class SendTouchListener(private val fragment: DiscoverListFragment) : (Chatbot, Int) -> Unit {
    override fun invoke(bot: Chatbot, position: Int) {
        val intent = Intent(fragment.requireContext(), ChatbotActivity::class.java)
        intent.putExtras(bundleOf("bot_id" to bot.id))
        fragment.startActivity(intent)
    }
}

/**
 * The empty list's button reloads it.
 */
class DialogActions(private val fragment: DiscoverListFragment) : () -> Unit {
    override fun invoke() {
        fragment.adapter.refresh()
    }
}

/**
 * The error's retry retries the failed load.
 */
fun MsgCenterPagingSourceFactory(fragment: DiscoverListFragment): () -> Unit = { fragment.adapter.retry() }
