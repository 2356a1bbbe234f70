/*
 * Shows the four chat messages picked for a moment (SearchSharedState.recentItems) with the moment
 * cost. Generate opens GenMomentActivity, Custom lets the user pick other messages, and report
 * opens ReportActivity for the bot.
 */
package com.weldetra.stargirl.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import app.base.BaseActivity
import app.chat.ChatMessage
import app.click.onClick
import app.prefs.LocalData
import app.ui.adapter.ChatMomentAdapter
import app.viewmodel.SearchSharedState
import com.weldetra.stargirl.data.ChatMoment
import com.weldetra.stargirl.databinding.ActivityChatMomentBinding

class ChatMomentActivity : BaseActivity<ActivityChatMomentBinding>() {
    val botId by lazy { intent.getIntExtra("bot_id", 0) }
    private val adapter by lazy { ChatMomentAdapter() }

    override fun setupScreen(savedInstanceState: Bundle?) {
        binding.icBack.onClick { finish() }
        binding.list.adapter = adapter
        // Type 1 for messages the user sent and 2 for the others, as the adapter draws them.
        adapter.items.addAll(SearchSharedState.recentItems.map {
            ChatMoment(it.getContent(), it.getId(), if (it is ChatMessage.SendText) 1 else 2)
        })
        binding.gems.text = (LocalData.systemInfo?.momentCost ?: 0).toString()
        binding.btnGenerate.onClick {
            startActivity(Intent(this, GenMomentActivity::class.java).putExtras(bundleOf("bot_id" to botId)))
            finish()
        }
        binding.btnCustom.onClick {
            startActivity(Intent(this, CustomMomentActivity::class.java).putExtras(bundleOf("bot_id" to botId)))
            finish()
        }
        binding.report.onClick {
            startActivity(Intent(this, ReportActivity::class.java).putExtras(bundleOf("id" to botId)))
        }
    }
}
