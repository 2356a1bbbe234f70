/*
 * Collects the view model's characters flow for the conversation screen and redraws the header,
 * input area, scenario list and collect button from each emitted value.
 */
package app.ui.async

import android.view.View
import app.ktx.loadImage
import com.aboutai.startgirl2025.R
import app.prefs.LocalData
import com.weldetra.stargirl.ui.activity.ConversationActivity
import app.user.UserManager
import com.weldetra.stargirl.databinding.ActivityConversationBinding
import kotlinx.coroutines.flow.filterIsInstance

suspend fun ConversationActivity.collectCharacters() {
    val it = viewModel.charactersFlow
    it.collect { param ->
      binding.card.isEnabled = param.photoEnable
      // The free-input hint shows only while chatCount is above 0; at 0 the hint is empty.
      binding.inputEditText.hint = if (param.chatCount > 0) getString(R.string.free_input) else ""
      val freeTier = UserManager.isFreeTier()
      // The more-chat button replaces the send icon only for free-tier users when the bot has a
      // chat mode and the input box is empty. The new tag is also shown while firstSeeChatModel is
      // set.
      if (freeTier && param.botInfo.hasChatMode) {
        val s = binding.inputEditText.text
        if (s == null || s.isEmpty()) {
          binding.sendIcon.setImageResource(R.drawable.ic_more_chat)
          binding.icNewTag.visibility = if (LocalData.firstSeeChatModel) View.VISIBLE else View.GONE
          binding.sendIcon.isEnabled = true
        }
      }
      binding.dragLayout.visibility = if (viewModel.chatConfig.showDrag) View.VISIBLE else View.GONE
      val  adapter = concatAdapter
      // The helper adapter is inserted at index 1 of the concat adapter once, on the first
      // non-empty scenario. After that, and while scenarios stay empty, only its one-item list is
      // resubmitted.
      if (!adapter.adapters.contains(helperLazy.value) && param.scenario.isNotEmpty()) {
        helperLazy.value.submit(listOf(param.scenario))
        adapter.addAdapter(1, helperLazy.value)
      } else {
        helperLazy.value.submit(listOf(param.scenario))
      }
      binding.intimacyText.text = getString(R.string.intimacy_item, param.botInfo.intimacyValue)
      binding.perGemsText.text = getString(R.string.per_gems, param.botInfo.point)
      val botBg = binding.botBg
      val imageLoader = coil.Coil.imageLoader(botBg.context)
      val request = coil.request.ImageRequest.Builder(botBg.context)
      request.data(param.botInfo.background)
      request.target(botBg)
      imageLoader.enqueue(request.build())
      binding.nameText.text = param.botInfo.name
      binding.nameRightText.text = param.botInfo.name
      binding.avatar.loadImage(param.botInfo.avatar, R.drawable.holder_bot_avatar)
      bgUrl = param.botInfo.background
      // Collected is shown only when isCollect equals exactly 1.
      binding.collect.isSelected = param.botInfo.isCollect == 1
    }
}

private val app.viewmodel.ConversationViewModel.charactersFlow
    get() = characterFlow.filterIsInstance<com.weldetra.stargirl.bean.CharactersParam>()

/** The first-discount drag entry shows while the characters state carries a product. */
private class ChatConfig(val showDrag: Boolean)
private val app.viewmodel.ConversationViewModel.chatConfig get() = ChatConfig(characters.product != null)

private fun app.ui.adapter.ChatIntroAdapter.submit(list: List<String>) = setItems(list)

private val ActivityConversationBinding.inputEditText get() = etInput
private val ActivityConversationBinding.sendIcon get() = send
private val ActivityConversationBinding.intimacyText get() = intimacy
private val ActivityConversationBinding.perGemsText get() = perGems
private val ActivityConversationBinding.nameText get() = name
private val ActivityConversationBinding.nameRightText get() = nameRight
