/*
 * Shows one bot's conversation as a selectable list and lets the user continue once exactly four
 * items are picked. The list fills from two view-model flows: one replaces the whole list and the
 * other prepends batches. Older pages are added at the end when the adapter asks for more, using a
 * MoreMsg placeholder row as the loading marker. Selection lives in SearchSharedState.recentItems.
 * The adapter's selection callback and the save button both read that count.
 */
package com.weldetra.stargirl.ui.activity

import app.ui.adapter.MomentAdapter
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.base.BaseActivity
import app.cache.roleloader.RoleCacheStore
import app.chat.ChatMessage
import coil.load
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.databinding.ActivityCustomMomentBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.click.onClick
import app.ktx.showToast
import app.viewmodel.ConversationViewModel
import app.viewmodel.SearchSharedState

class CustomMomentActivity : BaseActivity<ActivityCustomMomentBinding>() {
    private val adapter by lazy { MomentAdapter() }
    /**
     * Defaults to 0 when the extra is missing. The view model is built from this value, so it is
     * read on first viewModel access.
     */
    val botId by lazy { intent.getIntExtra("bot_id", 0) }
    private val viewModel: ConversationViewModel by viewModels {
        viewModelFactory {
            initializer { ConversationViewModel(botId) }
        }
    }

    override fun setupScreen(savedInstanceState: Bundle?) {
        // Top and side padding come from the system bars, and the bottom stays 0 so the list can
        // run under the navigation bar. The save button gets its own bottom margin below.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(bars.left, bars.top, bars.right, 0)
            insets
        }
        // Keep the save button above the navigation bar
        binding.btnSave.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // On API 30 and later the live navigation-bar inset is used. Older versions fall back
            // to the platform dimen, or 0 if that resource is not found.
            val navigationBarHeight = if (Build.VERSION.SDK_INT >= 30) {
                windowManager.currentWindowMetrics.windowInsets
                    .getInsets(WindowInsets.Type.navigationBars()).bottom
            } else {
                val identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android")
                if (identifier != 0) resources.getDimensionPixelSize(identifier) else 0
            }
            bottomMargin += navigationBarHeight
        }
        binding.back.onClick {
            onBackPressedDispatcher.onBackPressed()
        }
        binding.list.adapter = adapter
        RoleCacheStore.load(lifecycleScope, botId, false) { role ->
            binding.bg.load(role.background)
        }
        // Each emission replaces every row with only SendText and ReceivedText entries, so any MoreMsg
        // placeholder is dropped as well.
        lifecycleScope.launch {
            viewModel.stateFlow.collectLatest { list ->
                val filtered = (list as List<*>).filterIsInstance<ChatMessage>().filter { it is ChatMessage.SendText || it is ChatMessage.ReceivedText }
                adapter.items.clear()
                adapter.items.addAll(filtered)
                adapter.notifyDataSetChanged()
                binding.list.scrollToPosition(0)
            }
        }
        lifecycleScope.launch {
            // Batches of newer messages go in at index 0, ahead of the existing rows, and the list
            // scrolls back to the top.
            viewModel.batchFlow.collectLatest {
                adapter.items.addAll(0, it)
                adapter.notifyItemRangeInserted(0, it.size)
                binding.list.scrollToPosition(0)
            }
        }
        adapter.lastItemListener = object : MomentAdapter.LastItemListener {
            override fun onLastItemBound() {
                lifecycleScope.launch {
                    val items = adapter.items
                    // The paging cursor is the id of the last real message, skipping the
                    // placeholder. For example, [msg 12, msg 9, MoreMsg] gives 9. It is
                    // Int.MAX_VALUE if no real message exists.
                    val last = items.lastOrNull { it !is ChatMessage.MoreMsg }
                    val lastMsgId = last?.getId() ?: Int.MAX_VALUE
                    val (hasMoreData, list) = viewModel.loadMoreMessages(lastMsgId)
                    val moreMsg = ChatMessage.MoreMsg(0)
                    // The placeholder is found by comparing ids with a fresh MoreMsg(0), not by
                    // identity.
                    val moreIndex = items.indexOfFirst { it.getId() == moreMsg.getId() }
                    if (moreIndex > -1) {
                        items.removeAt(moreIndex)
                        adapter.notifyItemRemoved(moreIndex)
                        // Rows after the removed placeholder shift up, so their positions are
                        // refreshed.
                        adapter.notifyItemRangeChanged(moreIndex, items.size - moreIndex)
                    }
                    // append add
                    val lastIndex = items.size
                    // The page is inserted at the end only after the placeholder is gone, keeping
                    // the placeholder last.
                    items.addAll(lastIndex, list)
                    adapter.notifyItemRangeInserted(lastIndex, list.size)
                    adapter.loadTriggered = false
                    // The placeholder is re-added only while the view model reports more data, so
                    // scrolling to it can request the next page.
                    if (hasMoreData) {
                        items.add(ChatMessage.MoreMsg(0))
                        adapter.notifyItemInserted(items.lastIndex)
                    }
                }
            }
        }
        binding.btnSave.onClick {
            // Continuing needs exactly four selected items; any other count only shows a toast.
            if (SearchSharedState.recentItems.size != 4) {
                val txt = getString(R.string.chat_min_four)
                showToast(txt)
            } else {
                // The bot id is passed on, and this screen is finished so back does not return to
                // it.
                startActivity(Intent(this, ChatMomentActivity::class.java).apply {
                    putExtras(bundleOf("bot_id" to botId))
                })
                finish()
            }
        }
        // This syncs the title and button before any selection change fires.
        updateSaveButton()
        adapter.selectionChangeListener = { updateSaveButton() }
    }

    private fun updateSaveButton() {
        val selectedItems = SearchSharedState.recentItems
        binding.title.text = getString(R.string.title_custom_moment, selectedItems.size)
        // The button is enabled only at exactly four. Its label then switches between the save
        // text and the max-four hint.
        binding.btnSave.isEnabled = selectedItems.size == 4
        binding.btnSave.text = getString(if (binding.btnSave.isEnabled) R.string.save else R.string.max_4_items)
    }
}
