/*
 * Shows one bot's detail screen. It wires the header buttons, tab clicks and scroll offset to
 * handler objects, and builds a pager with one or two pages depending on VIP status. It then
 * starts the role load and two collectors on the lifecycle scope. botId and hasFromExtra are read
 * lazily from the launching intent and passed unchanged to the role loader and to every page
 * fragment, so the header and the pages describe the same bot.
 */
package com.weldetra.stargirl.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import androidx.viewpager2.adapter.FragmentStateAdapter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.click.ClickListenerWrapper
import app.click.onClick
import app.base.BaseActivity
import app.cache.roleloader.RoleCacheStore
import app.mycard.CharacterCardFragment
import app.mycard.CharacterMomentFragment
import app.user.ChatbotManager
import app.user.UserManager
import app.viewmodel.BotDetailViewModel
import app.viewmodel.ClickHandler
import app.ui.async.ChatbotButtonClickHandler
import app.ui.async.ChatbotClickHandler
import app.ui.async.ChatbotOffsetListener
import app.ui.async.ChatbotPageChangeListener
import app.ui.async.ChatbotTabClickHandler
import com.weldetra.stargirl.databinding.ActivityChatBotBinding

class ChatbotActivity : BaseActivity<ActivityChatBotBinding>() {
    // --- VIEWMODEL ---
    val viewModel: BotDetailViewModel by viewModels {
        // The factory can build only BotDetailViewModel. This block runs once, when viewModel is
        // first read.
        val builder = InitializerViewModelFactoryBuilder()
        builder.addInitializer(BotDetailViewModel::class, ChatbotViewModelInitializer(this))
        builder.build()
    }

    /**
     * Falls back to -1 when the intent has no bot_id, and that -1 is still passed to the loader
     * and the fragments.
     */
    val botId by lazy { intent.getIntExtra("bot_id", -1) }
    /**
     * Only whether a "from" extra exists matters; its value is never read.
     */
    val hasFromExtra: Boolean by lazy { intent.hasExtra("from") }

    var isPaused = false
    var isActive = false

    var creatorId = 0

    val adapter by lazy { RoleTagAdapter(this) }

    companion object {
        const val DEFAULT_TAB = 0
    }

    fun requireViewModel() = viewModel

    override fun setupScreen(savedInstanceState: Bundle?) {
        binding.back.onClick { goBack() }

        // Observe scroll offset
        binding.appBarLayout.addOnOffsetChangedListener(ChatbotOffsetListener(this))

        // Button clicks
        binding.collect.onClick(ChatbotClickHandler(this, 0))
        binding.report.onClick(ClickHandler(this, 3))
        binding.unlockAll.onClick(ChatbotTabClickHandler(this, 1))
        binding.chatWith.onClick(ChatbotButtonClickHandler(this, 1))
        binding.startChatMoment.onClick(ChatbotClickHandler(this, 1))

        // Tab layout for non-VIP users
        binding.tabLayout.isVisible = !UserManager.isVip()

        // ViewPager setup
        binding.viewPager.offscreenPageLimit = 2
        // The page count uses the same !isVip test as the tab bar's visibility, so a VIP user gets
        // one page and no tabs. isVip is read once here, so a later change takes effect only when
        // init runs again.
        binding.viewPager.adapter = ChatPagesAdapter(
            this,
            botId,
            !UserManager.isVip() // show second tab if user is not VIP
        )
        binding.viewPager.registerOnPageChangeCallback(ChatbotPageChangeListener(this))

        binding.tabCard.setOnClickListener(ClickListenerWrapper(ChatbotTabClickHandler(this, 0)))
        binding.tabMoment.setOnClickListener(
            ClickListenerWrapper(
                ChatbotButtonClickHandler(
                    this,
                    0
                )
            )
        )

        val cache = RoleCacheStore.cache

        // Load role data
        RoleCacheStore.load(lifecycleScope, botId, hasFromExtra) { ChatbotDetailCoroutine(it) }
        // Unlock-all discount badge
        lifecycleScope.launch { app.ui.async.ChatbotDetailCoroutine(this@ChatbotActivity) }
        // Toggle the collect state when this bot's id is emitted
        lifecycleScope.launch {
            // Each emission equal to botId flips the selection rather than setting it. Two
            // emissions for this bot bring it back to where it started, and ids of other bots
            // change nothing.
            ChatbotManager.chatFlow.collectLatest { chatBotId ->
                if (chatBotId == botId){
                    binding.collect.isSelected = !binding.collect.isSelected
                }
            }
        }
        binding.creator.onClick {
            // While creatorId is still 0, a click on the creator button does nothing.
            if (creatorId != 0) startActivity(Intent(this, CreatorActivity::class.java).apply {
                putExtras(bundleOf("creator_id" to creatorId))
            })
        }
    }

    private inner class ChatPagesAdapter(
        activity: AppCompatActivity,
        private val botId: Int,
        private val showSecondTab: Boolean
    ) : FragmentStateAdapter(activity) {

        /**
         * Any position past 0 maps to the moment page. That page exists only when showSecondTab is
         * true, so the non-VIP case yields positions 0 and 1.
         */
        override fun getItemCount(): Int = if (showSecondTab) 2 else 1

        override fun createFragment(position: Int): Fragment {
            // Both pages get the same bot_id and from arguments through bundleOf, so they can
            // restore them after being recreated.
            return if (position == 0) {
                CharacterCardFragment().apply {
                    arguments = bundleOf(
                        "bot_id" to botId,
                        "from" to hasFromExtra
                    )
                }
            } else {
                CharacterMomentFragment().apply {
                    arguments = bundleOf(
                        "bot_id" to botId,
                        "from" to hasFromExtra
                    )
                }
            }
        }
    }
}
