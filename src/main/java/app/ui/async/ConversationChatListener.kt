/*
 * Reacts to actions on chat messages in the conversation screen: resending, editing, long-press
 * menus, paging, regenerating replies and opening cards. Every method works on state owned by
 * ConversationActivity, mainly chatAdapter.messages and its viewModel. Slow work goes to
 * coroutines in the activity's lifecycle scope, through launchLoading or a plain launch.
 * Regeneration reorders the adapter's list in place and then notifies the adapter itself, so each
 * list edit must stay paired with its notify calls.
 */
package app.ui.async

import android.content.Intent
import android.os.Build
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.weldetra.stargirl.databinding.PopActionReceiveBinding
import com.weldetra.stargirl.ui.activity.ConversationActivity
import com.weldetra.stargirl.ui.activity.PreviewCardActivity
import app.click.ClickListenerWrapper
import app.ktx.launchLoading
import app.chat.ChatMessage
import app.chat.id
import app.chat.CardItem
import app.dialog.EditConversationDialog
import app.dialog.ChatHistoryDialog
import app.ui.adapter.ChatAdapter
import app.prefs.LocalData
import kotlinx.coroutines.launch

class ConversationChatListener(
    private val conversation: ConversationActivity,
) : ChatAdapter.ChatActionListener {
    override fun onSendClick(message: ChatMessage.SendText) {
        ConversationActivity.sendMessage(conversation, message.content)
    }

    override fun onReceiveEdit(message: ChatMessage.ReceivedText) {
        val activity: ConversationActivity = conversation
        EditConversationDialog().apply {
            arguments = bundleOf(
                "content" to message.content
            )
            onConfirm = { activity.viewModel.editChat(message, it) }
        }.showDialog(activity.supportFragmentManager)
    }

    override fun onMessageTouch(message: ChatMessage, anchor: View, event: MotionEvent?) {
        val activity: ConversationActivity = conversation
        // Hide the soft keyboard before showing the popup
        val decorView = activity.window.decorView
        // API 30 and above hide the IME through the insets controller; older versions use
        // InputMethodManager.
        if (Build.VERSION.SDK_INT >= 30) {
            decorView.windowInsetsController?.hide(WindowInsets.Type.ime())
        } else {
            // runCatching swallows failures, so the popup still opens if the keyboard cannot be
            // hidden.
            runCatching {
                val manager = decorView.context.getSystemService("input_method") as? InputMethodManager
                manager?.hideSoftInputFromWindow(decorView.windowToken, 0)
            }
        }
        val binding = PopActionReceiveBinding.inflate(activity.layoutInflater)
        val window = PopupWindow(
            binding.root,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        val transButton = binding.transButton
        val isReceived = message is ChatMessage.ReceivedText
        // Translate applies only to received text that has no translation text and is not
        // loading one.
        val transVisible = message is ChatMessage.ReceivedText &&
            message.translation.text.isEmpty() && !message.translation.isLoading
        transButton.isVisible = transVisible
        val copyButton = binding.copyButton
        copyButton.isVisible = isReceived || message is ChatMessage.SendText
        val s = LocalData.systemInfo
        // This overrides the first assignment: translate also needs systemInfo present with
        // autoTrans equal to 1, so a null systemInfo always hides it.
        transButton.isVisible = transVisible && s != null && s.autoTrans == 1

        // The three listeners share the same popup window, activity and message.
        val txtCopy = MessageCopyListener(window, activity, message)
        copyButton.setOnClickListener(txtCopy)

        val trMessage = MessageDismissListener(window, activity, message)
        transButton.setOnClickListener(trMessage)

        val rmMessage = MessageDeleteListener(window, activity, message)
        binding.deleteButton.setOnClickListener(rmMessage)

        binding.downloadButton.setOnClickListener(ClickListenerWrapper(PopupAction(1, window, activity)))
        binding.reportButton.setOnClickListener(ClickListenerWrapper(ReportPopupClickListener(window, activity)))

        window.isOutsideTouchable = true
        // Opens at the raw touch point in screen coordinates; with a null event the popup is built
        // but never shown.
        event?.let { window.showAtLocation(anchor, Gravity.NO_GRAVITY, it.rawX.toInt(), it.rawY.toInt()) }
    }

    override fun onLoadMore() {
        val activity = conversation
        activity.lifecycleScope.launch { LoadMoreMessagesCoroutine(activity).execute() }
    }

    override fun onReceiveClick(original: ChatMessage.ReceivedText) {
        val activity: ConversationActivity = conversation
        // The prompt is the SendText whose id equals the reply's id; sendText stays null when none
        // matches.
        val sendText = activity.chatAdapter.messages.find {
            it is ChatMessage.SendText && it.id == original.id
        } as? ChatMessage.SendText
        if (sendText != null) {
            val adapter = activity.chatAdapter
            val messages = adapter.messages
            val index = messages.indexOfFirst { it.id == sendText.id && it is ChatMessage.SendText }
            // Index 0 needs no move and -1 means not found; any other match moves to the front,
            // with both the move and the new slot notified.
            if (index > 0) {
                messages.add(0, messages.removeAt(index))
                adapter.notifyItemMoved(index, 0)
                adapter.notifyItemChanged(0)
            }
        }
        val adapter = activity.chatAdapter
        val messages = adapter.messages
        val index = messages.indexOfFirst { it.id == original.id && it is ChatMessage.ReceivedText }
        // Moved after the prompt, the reply ends first: with [X, R, S], S moves to give [S, X, R],
        // then R gives [R, S, X].
        if (index > 0) {
            messages.add(0, messages.removeAt(index))
            adapter.notifyItemMoved(index, 0)
            adapter.notifyItemChanged(0)
        }
        // Unless noRemindRegen is set, RegenCostCoroutine asks to confirm the cost under
        // launchLoading; otherwise the sendMessage flow is observed directly.
        if (!LocalData.noRemindRegen) {
            launchLoading(activity.lifecycleScope) { RegenCostCoroutine(activity, original, sendText).run() }
        } else {
            // The model is looked up by the bot id as text and defaults to 0; sendText may be
            // null.
            activity.observeFlow(
                activity.viewModel.sendMessage(
                    LocalData.conversationModel[activity.viewModel.botId.toString()] ?: 0,
                    original,
                    sendText
                )
            )
        }
    }

    override fun onCardClick(message: ChatMessage.CardMsg) {
        val activity = conversation
        // A locked card starts ConversationUnlockCardJob and returns without opening the preview.
        if (!message.unlockState.isUnlocked) {
            launchLoading(activity.lifecycleScope) { ConversationUnlockCardJob(activity, message).run() }
            return
        }
        // One CardItem per card message in list order, locked or not; the lock flag is inverted
        // and missing costs become 0.
        val list = activity.chatAdapter.messages.mapNotNull {
            if (it is ChatMessage.CardMsg) {
                // Uses the content after the last question mark, or the whole content when there
                // is none.
                CardItem(
                    activity.viewModel.botId,
                    it.cardId,
                    activity.binding.name.text.toString(),
                    it.content.substringAfterLast("?"),
                    activity.viewModel.characters.info.url,
                    activity.viewModel.characters.info.kind,
                    !it.unlockState.isUnlocked,
                    it.intimacyCost ?: 0,
                    it.gemsCost ?: 0
                )
            } else null
        }
        // Counted among card messages in the same order as the list, so it indexes that list; no
        // match falls back to 0.
        val position = activity.chatAdapter.messages.filterIsInstance<ChatMessage.CardMsg>().let {
            val value = it.indexOf(message)
            if (value >= 0) value else 0
        }
        val intent = Intent(activity, PreviewCardActivity::class.java).apply {
            putExtras(
                bundleOf(
                    "list" to list,
                    "position" to position,
                    "type" to "BotChatActivity"
                )
            )
        }
        activity.startActivity(intent)
    }
}

private val com.weldetra.stargirl.bean.CharactersParam.info get() = botInfo
private val com.weldetra.stargirl.cache.role.RoleCache.url get() = userName
private val com.weldetra.stargirl.cache.role.RoleCache.kind get() = userId

/**
 * Message popup item action. Kind 1 (download): closes the popup and offers the chat history
 * download, as the drawer's history item does.
 */
class PopupAction(
    private val kind: Int,
    private val popup: PopupWindow,
    private val activity: ConversationActivity
) : (View) -> Unit {
    override fun invoke(v: View) {
        popup.dismiss()
        val host = activity
        if (kind == 1) {
            ChatHistoryDialog().apply {
                onConfirm = ClickDispatcher(host, 0)
            }.showDialog(host.supportFragmentManager)
        }
    }
}
