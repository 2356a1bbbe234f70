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

suspend fun ConversationActivity.collectCharacters() {
    val it = getViewModel().charactersFlow
    it.collect { param ->
      getBinding().card.isEnabled = param.photoEnable
      // The free-input hint shows only while chatCount is above 0; at 0 the hint is empty.
      getBinding().inputEditText.hint = if (param.chatCount > 0) getString(R.string.free_input) else ""
      val freeTier = UserManager.isFreeTier()
      // The more-chat button replaces the send icon only for free-tier users when the bot has a
      // chat mode and the input box is empty. The new tag is also shown while firstSeeChatModel is
      // set.
      if (freeTier && param.botInfo.hasChatMode) {
        val s = getBinding().inputEditText.text
        if (s == null || s.isEmpty()) {
          getBinding().sendIcon.setImageResource(R.drawable.ic_more_chat)
          getBinding().icNewTag.visibility = if (LocalData.firstSeeChatModel) View.VISIBLE else View.GONE
          getBinding().sendIcon.isEnabled = true
        }
      }
      getBinding().dragLayout.visibility = if (getViewModel().chatConfig.showDrag) View.VISIBLE else View.GONE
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
      getBinding().intimacyText.text = getString(R.string.intimacy_item, param.botInfo.intimacyValue)
      getBinding().perGemsText.text = getString(R.string.per_gems, param.botInfo.point)
      val botBg = getBinding().botBg
      val imageLoader = f.a_2.a(botBg.context)
      val request = p.h_2.a_2(botBg.context)
      request.c = param.botInfo.background
      request.c(botBg)
      imageLoader.a(request.a())
      getBinding().nameText.text = param.botInfo.name
      getBinding().nameRightText.text = param.botInfo.name
      getBinding().avatar.loadImage(param.botInfo.avatar, R.drawable.holder_bot_avatar)
      bgUrl = param.botInfo.background
      // Collected is shown only when isCollect equals exactly 1.
      getBinding().collect.isSelected = param.botInfo.isCollect == 1
    }
}
