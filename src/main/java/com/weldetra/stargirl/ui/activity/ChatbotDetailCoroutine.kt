/*
 * Copies a cached role into the chatbot detail screen's views and activity fields. It then parses
 * the role's tag JSON into the tag adapter and attaches that adapter to the tag list.
 */
package com.weldetra.stargirl.ui.activity

import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import com.aboutai.startgirl2025.R
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.weldetra.stargirl.bean.RoleTag
import com.weldetra.stargirl.cache.role.RoleCache
import app.ktx.loadImage

suspend fun ChatbotActivity.ChatbotDetailCoroutine(it: RoleCache) {
    // Pausing follows the role's cards: a non-empty card list sets isPaused to true.
    isPaused = !it.cards.isEmpty()
    viewModel.prefetchPage = it.gender
    binding.name.text = it.name
    binding.avatar.loadImage(it.avatar, R.drawable.holder_bot_avatar)
    // Gender 1 maps to the male icon and 2 to the female icon. Any other value, including 0, gets
    // the other icon.
    val genderRes = when (it.gender) {
        1 -> R.drawable.ic_bot_male
        2 -> R.drawable.ic_bot_female
        else -> R.drawable.ic_bot_other
    }
    binding.icGender.setImageResource(genderRes)
    val creatorText = getString(R.string.creator_item, it.userName)
    binding.creator.text = creatorText
    val intimateText = getString(R.string.intimacy_item, it.intimacyValue)
    binding.intimacy.text = intimateText
    binding.collect.isSelected = it.isCollect == 1
    creatorId = it.userId
    // A creator id of 0 clears the creator label's end drawable. Any other id shows a right arrow.
    val endDrawable: Drawable? =
        if (creatorId == 0) null else ResourcesCompat.getDrawable(resources, R.drawable.ic_arrow_right, null)
    binding.creator.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, endDrawable, null)
    binding.intro.fullText = it.personality
    val dstText = it.personality
    binding.intro.text = dstText
    // Empty tag JSON gives no tags. Malformed tag JSON only logs the message and leaves the
    // adapter's earlier items in place; the adapter is still attached below.
    try {
        val listTagType = object : TypeToken<List<RoleTag>>() {}
        val tags = Gson().fromJson<List<RoleTag>>(it.roleTag, listTagType.type) ?: emptyList()
        adapter.setItems(tags)
    } catch (e: JsonSyntaxException) {
        println("JSON 解析失败: ${e.message}")
    }
    binding.rvTag.adapter = adapter
}
