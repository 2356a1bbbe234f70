/*
 * Lets the user pick one of three conversation modes (0, 1, 2) for the current bot in a
 * bottom-style dialog whose viewModel is shared with the host activity. init marks the stored
 * mode's button as selected and sends taps on the other buttons to showTipDialog. That opens a
 * CommonDialog whose two actions both end in saveSelection. saveSelection logs an analytics event,
 * replaces the in-memory per-bot map and writes it to preferences as JSON, keyed by the bot id as
 * a string.
 */
package app.dialog

import androidx.core.content.edit
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import app.json.MoshiProvider
import app.base.BaseDialog
import app.core.AppContext
import app.click.onClick
import app.prefs.LocalData
import app.prefs.MapType
import app.viewmodel.ConversationViewModel
import com.aboutai.startgirl2025.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.weldetra.stargirl.databinding.DialogConversationModelBinding
import java.util.Objects

class ConversationModelDialog : BaseDialog<DialogConversationModelBinding>() {

    /**
     * Scoped to the activity, so the same ConversationViewModel instance is shared with the
     * activity and its other users; the factory only runs if no instance exists yet.
     */
    val viewModel by activityViewModels<ConversationViewModel> {
        InitializerViewModelFactoryBuilder().apply {
            addInitializer(ConversationViewModel::class, BotIdInitializer2(this@ConversationModelDialog))
        }.build()
    }

    override fun isBottomStyle(): Boolean {
        return true
    }

    override fun initView() {
        binding.close.onClick {
            dismissAllowingStateLoss()
        }
        // A bot with no stored entry falls back to mode 0; for example a map of {"7": 1} with
        // botId 7 selects only tale.
        LocalData.conversationModel[viewModel.botId.toString()].let {
            val mode = it ?: 0
            binding.passion.isSelected = mode == 0
            binding.tale.isSelected = mode == 1
            binding.dialogue.isSelected = mode == 2
        }
        Objects.toString(LocalData.conversationModel)

        binding.passion.onClick {
            // Tapping the mode that is already selected does nothing, so the confirmation only
            // appears when the mode would change.
            if (!binding.passion.isSelected) {
                showTipDialog(0)
            }
        }
        binding.tale.onClick {
            if (!binding.tale.isSelected) {
                showTipDialog(1)
            }
        }
        binding.dialogue.onClick {
            if (!binding.dialogue.isSelected) {
                showTipDialog(2)
            }
        }
    }

    fun showTipDialog(selectedMode: Int) {
        val activity = requireActivity()
        val dialog = CommonDialogBuilder()
        dialog.apply {
            config.bodyText = this@ConversationModelDialog.getString(R.string.select_card_tips)
            config.leftConfig = CommonDialogBuilder.ButtonConfig(
                this@ConversationModelDialog.getString(
                    if (selectedMode == 2) {
                        R.string.select_model_1
                    } else {
                        R.string.select_model_2
                    }
                ), DialogTaskAction(this@ConversationModelDialog, selectedMode, 0)
            )
            setRightButton(this@ConversationModelDialog.getString(R.string.select_model_3), ConversationTipLauncher(this@ConversationModelDialog, selectedMode))
        }
        dialog.showDialog(activity.supportFragmentManager)
    }

    fun saveSelection(model: Int) {
        val eventName = when (model) {
            0 -> "passion"
            1 -> "story"
            2 -> "chat"
            else -> ""
        }
        // An unknown mode gets no analytics event but is still saved below.
        if (eventName.isNotEmpty()) {
            FirebaseAnalytics.getInstance(AppContext.app).logEvent(eventName, null)

        }

        // A fresh copy is assigned back rather than mutated in place, so
        // LocalData.conversationModel is replaced as a whole.
        LocalData.conversationModel = LocalData.conversationModel.toMutableMap().apply {
            this[viewModel.botId.toString()] = model
        }
        // Persist the per-bot selection as JSON; an empty string is stored if serialization fails
        val json = runCatching {
            MoshiProvider.get().adapter<Map<String, Int>>(MapType().type).toJson(LocalData.conversationModel)
        }.getOrDefault("")
        LocalData.prefs.edit {
            putString("conversation_model", json)
        }
    }
}
