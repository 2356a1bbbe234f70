/*
 * Drives the chat screen for one character. init wires up the views, the side drawer, the dialogs
 * and back handling, then starts a set of coroutines in lifecycleScope that collect the view
 * model's state. sendMessage posts a user bubble and a loading bubble through the view model's
 * message dispatcher, opens a stream with ChatStreamClient, and hands that stream's output flow to
 * observeFlow. Chat rows live in chatAdapter, and updateMessage replaces, inserts or removes rows
 * by identity, id and type. Each first-time red dot is cleared by writing both a LocalData field
 * and the matching prefs key, so the two must be changed together.
 */
package com.weldetra.stargirl.ui.activity

import android.Manifest
import android.animation.AnimatorSet
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.ChatAdapter
import app.ui.adapter.ChatIntroAdapter
import app.ui.adapter.RobotGenAdapter
import app.ui.async.CheckSendStateTask
import app.ui.async.CollectTask
import app.ui.async.ClickDispatcher
import app.ui.async.collectCharacters
import app.ui.async.ConversationChatListener
import app.ui.async.ConversationDownloadJob
import app.ui.async.ConversationFlowContinuation
import app.ui.async.ConversationFlowCoroutine
import app.ui.async.collectHistory
import app.ui.async.ConversationInitFlow
import app.ui.async.collectConversationInit
import app.ui.async.ConversationInitFlowCoroutine
import app.ui.async.ConversationLifecycleContinuation
import app.ui.async.ConversationReadMarker
import app.ui.async.collectSceneTip
import app.ui.async.ErrorLogger
import app.base.BaseActivity
import app.chat.ChatMessage
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.databinding.ActivityConversationBinding
import app.coroutine.launchSafely
import app.dialog.ChangeSceneDialog
import app.dialog.ChatHistoryDialog
import app.dialog.ChatPersonaDialog
import app.dialog.CommonDialogBuilder
import app.dialog.ConversationModelDialog
import app.dialog.FirstDiscountDialog
import app.dialog.LeaveConversationDialog
import java.util.UUID
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.ktx.launchLoading
import app.ktx.showToast
import app.prefs.ConfigHolder
import app.prefs.LocalData
import app.user.ChatStreamClient
import app.user.UserManager
import app.viewmodel.ChatMomentViewModel
import app.viewmodel.ConversationStateCollector
import app.user.ChatResult
import app.viewmodel.ConversationViewModel
import app.viewmodel.NewCardCoroutine
import app.viewmodel.SearchSharedState
import extensions.applyInsets as applyClickStyle
import app.click.onClick

class ConversationActivity : BaseActivity<ActivityConversationBinding>() {

    /**
     * While true, afterTextChanged keeps the send button disabled no matter what the input holds.
     */
    var sending = false
    /**
     * onDestroy cancels and releases this.
     */
    private var animatorSet: AnimatorSet? = null
    /**
     * Holds chatAdapter first and RobotGenAdapter second, so the RobotGenAdapter rows always
     * follow the chat rows in the list.
     */
    val concatAdapter = ConcatAdapter()
    val chatAdapter: ChatAdapter by lazy { ChatAdapter() }
    val momentViewModel by lazy { ChatMomentViewModel() }
    private val introAdapter by lazy { ChatIntroAdapter() }
    /**
     * Passed to ConversationFontActivity as the bg_url extra when the font settings are opened.
     */
    var bgUrl = ""
    /**
     * The factory hands the activity to ConversationViewModelInitializer; viewModels caches the
     * instance, so it survives configuration changes.
     */
    val viewModel: ConversationViewModel by viewModels {
        viewModelFactory {
            addInitializer(
                ConversationViewModel::class,
                ConversationBotIdInitializer(this@ConversationActivity)
            )
        }
    }

    /**
     * Registered in a field initializer, so registration happens during construction, before the
     * activity reaches STARTED, as registerForActivityResult requires.
     */
    private val fontLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            FontResultCallback(this, 10)
        )

    private val momentAdapter by lazy { MomentImageAdapter2() }

    /**
     * Receives the result of the WRITE_EXTERNAL_STORAGE request that the save button makes on
     * versions below 29.
     */
    private val permissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
            SaveImagePermissionCallback(this, 10)
        )

    /**
     * Runs CheckSendStateTask against the reply flow created in sendMessage, tying its lifetime to
     * lifecycleScope.
     */
    fun observeFlow(flow: MutableSharedFlow<ChatResult>) {
        val job = lifecycleScope.launchSafely { CheckSendStateTask(flow, this@ConversationActivity).run(this) }
        // ErrorLogger is added to the job's error handlers, so failures in this task are logged
        // rather than passing unnoticed.
        job.errorHandlers.add(ErrorLogger)
    }

    override fun setupScreen(bundle: Bundle?) {
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootView, androidx.paging.c(this, 8))
        // 设置状态栏图标为白色
        WindowInsetsControllerCompat(window, binding.rootView).apply {
            // Both bars use light icons because the screen content under them is dark.
            isAppearanceLightStatusBars = false // 白色图标
            isAppearanceLightNavigationBars = false // 白色图标
        }
        // 把导航栏高度加到返回按钮的底部 margin
        binding.btnBackMoment.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // The navigation bar height is added on top of the layout's own margin; for example, a
            // 16px margin with a 48px bar becomes 64px. Because of the +=, each run of init adds
            // the height again.
            bottomMargin += if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                windowManager.currentWindowMetrics.windowInsets.getInsets(WindowInsets.Type.navigationBars()).bottom
            } else {
                val resources = resources
                // Below API 30, the height comes from the platform dimen resource; if that
                // resource is missing, the id is 0 and nothing is added.
                val resId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
                if (resId != 0) {
                    resources.getDimensionPixelSize(resId)
                } else {
                    0
                }
            }
        }
        binding.back.onClick {
            onBackPressedDispatcher.onBackPressed()
        }
        binding.btnBackMoment.onClick {
            binding.momentResult.isGone = true
        }
        // Every event from the preview card page reloads the chatbot info; collection stops when
        // the lifecycle scope ends.
        PreviewCardActivity.pageEvents.onEach {
            viewModel.getChatbotInfo()
        }.launchIn(lifecycleScope)
        // VIP users do not see the model switch or the moment entries.
        binding.model.isGone = UserManager.isVip()
        binding.momentItem.isGone = UserManager.isVip()
        binding.lottieMoment.isGone = UserManager.isVip()

        // Each red dot shows until its drawer item is first tapped, which clears the flag.
        binding.newScene.isVisible = LocalData.firstScene
        binding.newMoment.isVisible = LocalData.firstMoment
        binding.newHis.isVisible = LocalData.firstHis
        // The conversation model is stored per bot under the bot id as a string: 1 shows tale, 2
        // shows dialogue, and any other value, or no entry, shows passion. The model dialog's
        // dismiss listener repeats this mapping, so change both together.
        binding.tvModel.text = when (LocalData.conversationModel[viewModel.botId.toString()]) {
            1 -> getString(R.string.tale)
            2 -> getString(R.string.dialogue)
            else -> getString(R.string.passion)
        }

        // 处理返回按钮事件
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // The order of checks matters: an open drawer is closed first, then unsent work may
            // show the leave dialog, and only then is the page actually left.
            override fun handleOnBackPressed() {
                if (binding.rootView.isDrawerOpen(binding.drawLayout)) {
                    binding.rootView.closeDrawer(binding.drawLayout)
                } else {
                    // The leave dialog appears at most once while
                    // ConfigHolder.isConversationDialogShow stays true, and only when the view
                    // model still has pending messages.
                    if (!ConfigHolder.isConversationDialogShow && viewModel.pendingMessages.isNotEmpty()) {
                        ConfigHolder.isConversationDialogShow = true
                        LeaveConversationDialog().showDialog(supportFragmentManager)
                    } else {
                        // This callback must be disabled before re-dispatching, or onBackPressed
                        // would land in it again instead of reaching the default handling.
                        isEnabled = false
                        onBackPressedDispatcher.onBackPressed()
                    }
                }
            }
        })
        // When systemInfo is null the comparison is false, so the toggle is hidden and unselected.
        binding.autoTrans.isVisible = LocalData.systemInfo?.autoTrans == 1
        binding.autoTrans.setSelected(LocalData.autoAiTrans && LocalData.systemInfo?.autoTrans == 1)
        // Item animations are turned off, so the frequent notify calls during streaming redraw
        // rows without animation.
        binding.rv.itemAnimator = null
        binding.rv.clearAnimation()
        binding.back.applyClickStyle()
        binding.send.isEnabled = false
        concatAdapter.addAdapter(chatAdapter)
        concatAdapter.addAdapter(RobotGenAdapter())
        // Edge dragging is enabled only while the list is moving and disabled once it settles, and
        // only while dragLayout is visible.
        binding.rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // 停止状态，包括惯性滚动停止
                        if (binding.dragLayout.visibility == View.VISIBLE && binding.edgeDrag.isScrollEnabled) {
                            binding.edgeDrag.disableScroll() // 禁止拖动
                        }
                    }

                    RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> {
                        // 手指触摸屏幕和动画滚动状态
                        if (binding.dragLayout.visibility == View.VISIBLE && !binding.edgeDrag.isScrollEnabled) {
                            binding.edgeDrag.enableScroll() // 启用拖动
                        }
                    }
                }
            }
        })
        // The adapter is attached after the scroll listener, so the first scroll events already
        // reach it.
        binding.rv.adapter = concatAdapter

        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // This runs on every edit, including the clear in sendMessage, so the button's look
            // and its enabled state are refreshed after each send.
            override fun afterTextChanged(s: Editable?) {
                binding.send.setImageResource(
                    if (s.isNullOrEmpty() && viewModel.characters.botInfo.hasChatMode && UserManager.isFreeTier()) {
                        R.drawable.selector_more_chat
                    } else {
                        R.drawable.selector_send_chat
                    }
                )
                // 输入框为空、有开场白且非会员时不更新免费次数角标
                if (!(s.isNullOrEmpty() && viewModel.characters.botInfo.hasChatMode && !UserManager.isVip())) {
                    // A negative free count is clamped to 0, which hides the badge; a count of
                    // 150, for example, shows as "99+".
                    val count = viewModel.characters.chatCount.takeIf { it >= 0 } ?: 0
                    binding.sendFree.isVisible = count > 0
                    binding.sendFree.text = if (count > 99) "99+" else "$count"
                }
                // This reads as (free tier with a greeting, or any text) and not sending.
                // Whitespace-only text enables the button, but the click handler treats blank text
                // as empty.
                binding.send.isEnabled =
                    (UserManager.isFreeTier() && viewModel.characters.botInfo.hasChatMode || !s.isNullOrEmpty()) && !sending
                // 展示模式红点
                binding.icNewTag.isVisible =
                    s.isNullOrEmpty() && LocalData.firstSeeChatModel && viewModel.characters.botInfo.hasChatMode && UserManager.isFreeTier()
            }

        })
        binding.send.onClick {
            val content = binding.etInput.text.toString()
            // A free-tier user with blank text and a greeting opens the drawer. Non-free users
            // with blank text get no response at all.
            if (UserManager.isFreeTier()) {
                // 空
                if (content.isBlank()) {
                    if (viewModel.characters.botInfo.hasChatMode) {
                        LocalData.firstSeeChatModel = false
                        // The in-memory flag and the stored key are written together so the red
                        // dot stays hidden after a restart.
                        LocalData.prefs.edit { putBoolean("first_see_chat_model", false) }
                        binding.icNewTag.visibility = View.GONE
                        hideSoftKeyboard()
                        binding.rootView.openDrawer(Gravity.END)
                    }
                } else {
                    sendMessage(content)
                }
            } else {
                // 空
                if (!content.isBlank()) {
                    sendMessage(content)
                }
            }
        }

        binding.card.onClick {
            // Launched in viewModelScope rather than lifecycleScope, so the card job is not tied
            // to this activity instance.
            viewModel.viewModelScope.launchLoading { NewCardCoroutine(viewModel).run() }
        }

        // 重置聊天
        binding.reset.onClick {
            // Confirming runs viewModel.resetChat; cancelling only dismisses the dialog.
            CommonDialogBuilder().apply {
                message = this@ConversationActivity.getString(R.string.dialog_reset)
                setPositiveButton(this@ConversationActivity.getString(R.string.reset)) {
                    this@ConversationActivity.viewModel.resetChat()
                }
                setNegativeButton(this@ConversationActivity.getString(R.string.cancel)) {
                    it.dismiss()
                }
            }.showDialog(supportFragmentManager)
        }
// 角色总结编辑
        binding.persona.onClick {
            // The dialog gets the bot's id, name, persona and sex. On confirm, both persona labels
            // show the edited text.
            ChatPersonaDialog().apply {
                arguments = bundleOf(
                    "bot_id" to viewModel.botId,
                    "nickname" to viewModel.characters.botInfo.chatName,
                    "des" to viewModel.characters.botInfo.chatDec,
                    "gender" to viewModel.characters.botInfo.chatGender
                )
                onConfirm = {
                    this@ConversationActivity.binding.persona.text = it
                    this@ConversationActivity.binding.personaText1.text = it
                }
            }.showDialog(supportFragmentManager)
        }

        binding.more.onClick {
            hideSoftKeyboard()
            binding.rootView.openDrawer(Gravity.END)
        }

// 换场景
        binding.sceneItem.onClick {
            // Any failure while closing the drawer is swallowed, so the scene dialog still opens.
            try {
                binding.rootView.closeDrawer(binding.drawLayout)
            } catch (_: Throwable) {
            }
            binding.newScene.visibility = View.GONE
            LocalData.firstScene = false
            // The stored key is spelled "first_scen", and it must match whatever reads this flag
            // back.
            LocalData.prefs.edit { putBoolean("first_scen", false) }
            ChangeSceneDialog().apply {
                arguments = bundleOf("bot_id" to this@ConversationActivity.viewModel.botId)
            }.showDialog(supportFragmentManager)
        }

        binding.momentItem.onClick {
            try {
                binding.rootView.closeDrawer(binding.drawLayout)
            } catch (_: Throwable) {
            }
            binding.newMoment.visibility = View.GONE
            LocalData.firstMoment = false
            LocalData.prefs.edit { putBoolean("first_moment", false) }
            // Goes through the same four-message check as the lottie entry below.
            startMomentChat(this)
        }

// 个人历史记录
        binding.hisItem.onClick {
            try {
                binding.rootView.closeDrawer(binding.drawLayout)
            } catch (_: Throwable) {
            }
            binding.newHis.visibility = View.GONE
            LocalData.firstHis = false
            LocalData.prefs.edit { putBoolean("first_his", false) }
            ChatHistoryDialog().apply {
                onConfirm = ClickDispatcher(this@ConversationActivity, 0)
            }.showDialog(supportFragmentManager)
        }
        binding.lottieMoment.onClick {
            startMomentChat(this)
        }
// 报告
        binding.report.onClick {
            try {
                binding.rootView.closeDrawer(binding.drawLayout)
            } catch (_: Throwable) {
            }
            // The report page receives the bot id under the "id" key, not "bot_id" as other pages
            // do.
            startActivity(Intent(this, ReportActivity::class.java).apply {
                putExtras(bundleOf("id" to viewModel.botId))
            })
        }

        binding.autoTrans.onClick {
            // Flips the toggle, then saves the new state to both LocalData and prefs.
            binding.autoTrans.setSelected(!binding.autoTrans.isSelected)
            val selected = binding.autoTrans.isSelected
            LocalData.autoAiTrans = selected
            LocalData.prefs.edit { putBoolean("auto_ai_trans", selected) }
        }
// 聊天设置字体设置
        binding.dialogueLayout.onClick {
            try {
                binding.rootView.closeDrawer(binding.drawLayout)
            } catch (_: Throwable) {
            }
            // Opened through fontLauncher so that its result reaches the callback registered
            // above.
            fontLauncher.launch(Intent(this, ConversationFontActivity::class.java).apply {
                putExtra("bg_url", bgUrl)
            })
        }
        binding.drawLayout.onClick {
            // 空实现
        }
// 选择AI语言
        binding.aiLang.onClick {
            startActivity(Intent(this, AiLangActivity::class.java).apply {
                putExtras(bundleOf())
            })
        }
        // Without a greeting on the bot, tapping the model switch does nothing.
        binding.model.onClick {
            if (viewModel.characters.botInfo.hasChatMode) {
                LocalData.firstSeeChatModel = false
                LocalData.prefs.edit { putBoolean("first_see_chat_model", false) }
                binding.icNewTag.visibility = View.GONE
                try {
                    binding.rootView.closeDrawer(binding.drawLayout)
                } catch (_: Throwable) {
                }
                val conversationModelDialog = ConversationModelDialog()
                conversationModelDialog.arguments = bundleOf("bot_id" to viewModel.botId)
                // The label refreshes when the dialog closes, whether or not a new model was
                // chosen.
                conversationModelDialog.onDismissListener = {
                    when (LocalData.conversationModel[viewModel.botId.toString()]) {
                        1 -> binding.tvModel.text = getString(R.string.tale)
                        2 -> binding.tvModel.text = getString(R.string.dialogue)
                        else -> binding.tvModel.text = getString(R.string.passion)
                    }
                }
                conversationModelDialog.showDialog(supportFragmentManager)
            }

        }

        binding.edgeDrag.onClick {
            // The discount dialog shows only when the characters state carries a fashion product.
            if (viewModel.characters.product != null) {
                FirstDiscountDialog().apply {
                    arguments = bundleOf("bot_id" to viewModel.botId)
                }.showDialog(supportFragmentManager)
            }
        }

        binding.collect.onClick {
            // Runs CollectTask with a loading indicator in the activity's lifecycle scope.
            lifecycleScope.launchLoading(CollectTask(this, null))
        }
        binding.avatar.onClick {
            try {
                binding.rootView.closeDrawer(binding.drawLayout)
            } catch (_: Throwable) {
            }
            // 跳转
            startActivity(Intent(this, ChatbotActivity::class.java).apply {
                putExtras(bundleOf("bot_id" to viewModel.botId))
            })
        }
        binding.momentResult.onClick {
        }
        binding.btnSave.onClick {
            // Saves the image shown on the current pager page. getOrNull makes an out-of-range
            // page a silent no-op.
            val allData = momentAdapter.allData
            val index = binding.viewPager2.currentItem
            val imgInfo = allData.getOrNull(index)
            if (imgInfo != null) {
                // API 29 and up save directly. Older versions first ask for storage permission
                // through permissionLauncher.
                if (Build.VERSION.SDK_INT >= 29) {
                    lifecycleScope.launchLoading { ConversationDownloadJob(this@ConversationActivity, imgInfo)() }
                } else {
                    // Android 10 以下保存到相册需要存储权限
                    permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            }
        }
        // These collectors all start at the end of init, after the views and listeners above
        // exist, and run until lifecycleScope is cancelled.
        lifecycleScope.launchSafely { collectCharacters() }
        lifecycleScope.launchSafely { ConversationFlowContinuation(this@ConversationActivity).run() }
        lifecycleScope.launchSafely { ConversationFlowCoroutine(this@ConversationActivity) }
        lifecycleScope.launchSafely { collectHistory() }
        lifecycleScope.launchSafely { ConversationInitFlow(this@ConversationActivity) }
        lifecycleScope.launchSafely { collectConversationInit() }
        lifecycleScope.launchSafely { ConversationInitFlowCoroutine(this@ConversationActivity) }
        lifecycleScope.launchSafely { ConversationLifecycleContinuation(this@ConversationActivity).run() }
        lifecycleScope.launchSafely { ConversationReadMarker(this@ConversationActivity) }
        lifecycleScope.launchSafely { collectSceneTip() }

        // Row events from chatAdapter are handled by ConversationChatListener, which holds this
        // activity.
        chatAdapter.listener = ConversationChatListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops any running animation from touching views after the activity is
        // destroyed.
        animatorSet?.cancel()
        animatorSet = null
    }

    override fun onResume() {
        super.onResume()
        // Refreshed on every resume, so the label shows the current LocalData.language when the
        // user comes back, for example from AiLangActivity.
        binding.tvLang.text = LocalData.language.name
    }

    private fun hideSoftKeyboard() {
        val decorView = window.decorView
        // API 30 and up hide the IME through the window insets controller. Older versions fall
        // back to InputMethodManager, and runCatching ignores any failure there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            decorView.windowInsetsController?.hide(WindowInsets.Type.ime())
        } else {
            runCatching {
                val manager = decorView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                manager?.hideSoftInputFromWindow(decorView.windowToken, 0)
            }
        }
    }

    fun sendMessage(content: String) {
        hideSoftKeyboard()
        // Defaults to model 0 when no model is stored for this bot.
        val model: Int = LocalData.conversationModel[viewModel.botId.toString()] ?: 0
        // Only trailing whitespace is removed; leading spaces are sent.
        val text = content.trimEnd()
        // One random hash seeds the ids of all three messages. For hash 5, the sent text gets id
        // -4 and the loading and received messages both get -5; they are told apart by type.
        val hash = UUID.randomUUID().hashCode()
        val sendText = ChatMessage.SendText(1 - hash, text, false, true)
        val loadingMsg = ChatMessage.LoadingMsg(-hash, false)
        // The user bubble is dispatched before the loading bubble.
        for (message in listOf(sendText, loadingMsg)) {
            viewModel.messageDispatcher.dispatch(message)
        }
        // Links the sent message, the reply still to arrive and the loading placeholder, so the
        // stream callback knows which rows to update.
        val ctx = ConversationViewModel.MessageContext(
            sendText,
            ChatMessage.ReceivedText(-hash),
            loadingMsg
        )
        // One replayed value plus ten buffered ones; beyond that the oldest value is dropped, so
        // emitting into this flow never suspends.
        val flow = MutableSharedFlow<ChatResult>(
            1,
            10,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
        val botId = viewModel.botId
        // Sends the chosen model, bot, text and the bot's current scene; ChatStreamCallback feeds
        // the reply into the view model and into the flow.
        ChatStreamClient().connect(
            model,
            botId,
            text,
            LocalData.getSceneId(botId),
            false,
            ConversationStateCollector(ctx.receiveMsg, viewModel, ctx.sendMsg, "", flow)
        )
        // The flow is observed right after connecting, and the replay of 1 keeps the latest value
        // even if it was emitted before collection began.
        observeFlow(flow)
        // Clearing the input triggers afterTextChanged, which resets the send button.
        binding.etInput.text?.clear()
        binding.etInput.clearFocus()
    }

    fun updateMessage(message: ChatMessage) {
        // The typing indicator is matched by equality and only ever removed, never inserted.
        if (message == viewModel.typingState) {
            val index = chatAdapter.indexOfFirst { msg ->
                msg == message
            }
            if (index >= 0) {
                with(chatAdapter) {
                    messages.removeAt(index)
                    notifyItemRemoved(index)
                    // Rows after the removed one are marked changed so their bindings refresh with
                    // the shifted positions.
                    notifyItemRangeChanged(index, messages.size - index)
                }
            }
        } else if (message is ChatMessage.DeleteMsg) {
            // A deleted exchange takes out every row of its id (the question and its reply share it).
            while (chatAdapter.indexOfFirst { it.getId() == message.id } >= 0) chatAdapter.removeMessage(message)
        } else {
            // A reply ends the loading row that shares its id.
            val loading = chatAdapter.indexOfFirst { msg ->
                message !is ChatMessage.LoadingMsg && msg is ChatMessage.LoadingMsg && msg.getId() == message.getId()
            }
            if (loading >= 0) {
                chatAdapter.messages.removeAt(loading)
                chatAdapter.notifyItemRemoved(loading)
            }
            // Other messages match on both id and message type, because a loading row and a
            // received row can share the same id.
            val index = chatAdapter.indexOfFirst { msg ->
                msg.getId() == message.getId() && msg::class == message::class
            }
            // A new message goes to index 0 of the list, then a task is posted to the recycler
            // view to run after the insert.
            if (index == -1) {
                chatAdapter.messages.add(0, message)
                chatAdapter.notifyItemInserted(0)
                binding.rv.post { binding.rv.scrollToPosition(0) }
            } else {
                // Replacing in place redraws the whole list through notifyDataSetChanged.
                chatAdapter.messages[index] = message
                chatAdapter.notifyDataSetChanged()
            }
        }
    }

    companion object {
        fun sendMessage(activity: ConversationActivity, content: String) = activity.sendMessage(content)

        /**
         * 开始Moment
         */
        fun startMomentChat(activity: ConversationActivity) {
            // 至少4条聊天记录才可以生成
            val thisLayout = activity.binding.more
            val advanced = activity.chatAdapter
            val isEnable = thisLayout.isEnabled
            // Returns silently while moreIcon is disabled.
            if (!isEnable) {
                return
            }
            val msgList = advanced.messages
            // Only non-empty texts count, and replies carrying the membership prompt are skipped.
            // New messages are inserted at index 0, so take(4) picks the four newest, and
            // asReversed puts them oldest first.
            val filter =
                msgList.filter {
                    when (it) {
                        is ChatMessage.SendText -> {
                            it.content.isNotEmpty()
                        }

                        is ChatMessage.ReceivedText -> {
                            it.content.isNotEmpty() &&
                                    !it.content.contains("become a member and engage with me deeply to unlock more surprises")
                        }

                        else -> false
                    }
                }.take(4).asReversed()

            // Fewer than four qualifying messages shows the chat_min_four toast instead of opening
            // the moment page.
            if (filter.size >= 4) {
                // The chosen messages are handed to ChatMomentActivity through shared state,
                // replacing any earlier selection.
                SearchSharedState.recentItems.clear()
                SearchSharedState.recentItems.addAll(filter)
                val botId = activity.viewModel.botId
                // 进入moment
                Intent(activity, ChatMomentActivity::class.java).apply {
                    putExtras(bundleOf("bot_id" to botId))
                }.also {
                    activity.startActivity(it)
                }
            } else {
                activity.getString(R.string.chat_min_four).showToast()
            }
        }
    }

    val repository get() = momentViewModel
    val momentImages get() = momentAdapter
    var momentAnimator: android.animation.Animator? = null
    /** The running intro animation, kept so it can be cancelled. */
    var animator: AnimatorSet?
        get() = animatorSet
        set(value) { animatorSet = value }
    /** The intro adapter as the lazy the characters collector inserts into concatAdapter. */
    val helperLazy: Lazy<ChatIntroAdapter> get() = lazyOf(introAdapter)
}
