/*
 * Submit and task-list entry of the AI image screen. submitGenImage checks the NSFW choice, the
 * face-swap image and the gems balance (count x cost per image; short opens the gems dialog),
 * then posts the task and shows the commit dialog, which leads to the task list.
 */
package com.weldetra.stargirl.ui.activity.aiimg

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.dialog.AiImgCommitDialog
import app.dialog.GemsDialog
import app.ktx.launchLoading
import app.ktx.showToast
import app.user.UserManager
import app.viewmodel.ImageGenViewModel
import com.aboutai.startgirl2025.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

fun submitGenImage(
    activity: AiImageActivity,
    promptText: String,
    selectedPair: Pair<String?, String>,
    imgCount: Int,
    nsfwLevel: Int,
    onNsfwMismatch: () -> Unit,
    onUpscaleMismatch: () -> Unit,
    onTaskQueuedSuccess: () -> Unit
) {
    val hasImage = activity.binding.faceSwitchImage.isSelected
    if (nsfwLevel == 1 && !UserManager.isFreeTier()) {
        onNsfwMismatch()
        return
    }
    if (hasImage && activity.pendingText.isEmpty()) {
        onUpscaleMismatch()
        return
    }
    val point = UserManager.getCurrentUser()?.point ?: 0
    if (point < imgCount * (activity.genImageData?.cost ?: 0)) {
        showToast(activity.getString(R.string.insufficient_balance))
        GemsDialog().showDialog(activity.supportFragmentManager)
        return
    }
    val hasText = activity.textToPictureMode
    val params = mapOf(
        "workflow_type" to when {
            !hasImage && hasText -> "pure_text_to_image"
            hasImage && hasText -> "pure_image_to_image"
            hasImage -> "image_to_image"
            else -> "text_to_image"
        },
        "age" to activity.binding.ageEdit.text.toString(),
        "height" to activity.binding.heightEdit.text.toString(),
        "num" to imgCount,
        "is_nsfw" to nsfwLevel,
        "gender" to activity.imageMode,
        "type" to activity.modelTab,
        "model" to activity.modelCode,
        "style" to mapOf(selectedPair.first to selectedPair.second),
        "text_input" to promptText
    )
    val viewModel = ViewModelProvider(activity)[ImageGenViewModel::class.java]
    val path = if (hasImage) activity.pendingText else ""
    activity.lifecycleScope.launchLoading {
        val ok = withContext(Dispatchers.IO) { viewModel.generateImageWithParams(path, params) }
        if (ok) {
            onTaskQueuedSuccess()
            AiImgCommitDialog().also {
                it.onCommit = { it.startActivity(Intent(it.context, AiTaskActivity::class.java)) }
            }.showDialog(activity.supportFragmentManager)
        } else {
            showToast(activity.getString(R.string.network_poor_try_again))
        }
    }
}

/**
 * Opens the task list for a logged-in user through startTask; otherwise runs notLoggedIn.
 */
fun redirectTask(notLoggedIn: () -> Unit, activity: AiImageActivity, startTask: (Intent) -> Unit) {
    if (UserManager.isLoggedIn()) {
        startTask(Intent(activity, AiTaskActivity::class.java))
    } else {
        notLoggedIn()
    }
}
