/*
 * Collects the view model's UI state flow and redraws the whole preview screen from each non-null
 * state. The status badge, profile fields, optional text sections and the three adapters are all
 * updated from the one state object. collectLatest drops work for a state once a newer one
 * arrives.
 */
package com.weldetra.stargirl.ui.activity.create

import android.graphics.Color
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import com.aboutai.startgirl2025.R
import app.ktx.loadImage
import com.weldetra.stargirl.app.widget.DrawableHelper
import kotlinx.coroutines.flow.collectLatest

internal object ObserveBotStateCoroutine {
    suspend fun run(activity: PreviewBotActivity) {
        activity.viewModel.uiState.value.collectLatest { state ->
            if (state == null) return@collectLatest
            activity.binding.apply {
                // The badge shows only for status 1 or 3 and is hidden for every other status.
                tvState.visibility =
                    if (state.status == 1 || state.status == 3) View.VISIBLE else View.GONE
                // Status 1 gets the in-progress icon and every other status gets the failed icon.
                val drawable = ResourcesCompat.getDrawable(
                    activity.resources,
                    if (state.status == 1) R.drawable.ic_state_create_ing else R.drawable.ic_state_create_failed,
                    null
                )

                tvState.helper.run {
                    this.drawable = when {
                        // This tintColor resolves to one visible from the enclosing receivers, not
                        // the local declared further down. When it is zero the icon is left
                        // untinted.
                        tintColor != 0 && drawable != null -> DrawableHelper.wrap(drawable, tintColor)
                        else -> drawable
                    }
                    // Syncing happens only while attached; the drawables are refreshed either way.
                    if (isAttached)
                        syncDrawable(this.drawable)
                    refreshDrawables()
                }

                val tintColor = Color.parseColor(if (state.status == 1) "#AB61DD" else "#FF7A8E")
                // Status 1 uses one background and text colour pair, and every other status uses
                // the other pair.
                activity.binding.tvState.helper.setColor(
                    Color.parseColor(
                        when (state.status) {
                            1 -> "#F1DDFF"
                            else -> "#FFF0F3"
                        }
                    )
                )
                activity.binding.tvState.setTextColor(tintColor)
                if (state.status == 1) {
                    // For status 1 with a non-empty statusReply, the text is left as it was. The
                    // default tip replaces it only when the reply is empty.
                    if (state.statusReply.isEmpty()) activity.binding.tvState.text =
                        activity.getString(R.string.tip_create_bot)
                } else {
                    activity.binding.tvState.text = state.statusReply
                }

                avatar.loadImage(state.avatar, R.drawable.holder_avatar_msg)
                tvName.text = state.nickName
                tvNsfw.isSelected = state.nsfw
                tvPublic.isSelected = state.isPublic
                // A category of 2 shows real, and any other value shows fantasy.
                tvCategory.text =
                    activity.getString(if (state.category == 2) R.string.real else R.string.fantasy)
                // Gender 1 and 2 map to male and female, and any other value falls to the
                // remaining string resource.
                tvGender.text = when (state.gender) {
                    1 -> activity.getString(R.string.male)
                    2 -> activity.getString(R.string.female)
                    else -> activity.getString(R.string.order_email_hint)
                }
                tvIntro.isVisible = state.introduction.isNotBlank()
                tvIntro.text = state.introduction

                // A description made only of spaces still shows, while the intro and example need
                // non-blank text.
                tvDes.isVisible = state.description.isNotEmpty()
                tvDes.text = state.description

                tvDia.isVisible = state.chatExample.isNotBlank()
                tvDia.text = state.chatExample

                rvKeywords.isVisible = !state.searchTags.isEmpty()
                // All three lists are pushed to their adapters on every state, even when they are
                // empty.
                activity.sceneAdapter.setItems(state.scenarioList)
                activity.keywordAdapter.setItems(state.searchTags)
                activity.cardAdapter.setItems(state.cardList)
            }
        }

    }

}
