/*
 * Validates the AI image form held by an AiImageActivity, then submits it. submit() first hides
 * the soft keyboard, then checks the point balance and the mode-specific inputs; each failed check
 * shows a toast, plus a dialog or a scroll, and returns early. When every check passes it builds a
 * parameter map from the activity's views and selections and runs the view model's
 * generateImageWithParams on the IO dispatcher. A true result shows a commit dialog that opens
 * AiTaskActivity; false shows a network toast. It suspends, so it must be called from a coroutine.
 */
package com.weldetra.stargirl.ui.activity.aiimg

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import androidx.core.os.bundleOf
import app.dialog.AiImgCommitDialog
import app.dialog.GemsDialog
import app.ktx.showToast
import app.user.UserManager
import com.aboutai.startgirl2025.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds no state of its own; every input is read from the activity at the moment submit runs.
 */
class SubmitImageGeneration(private val activity: AiImageActivity) {
    suspend fun submit() {
        activity.currentFocus?.clearFocus() ?: View(activity).clearFocus()

        val window = activity.window
        val decorView = window.decorView
        // On API 30 and above the insets controller hides the IME; older versions fall back to
        // InputMethodManager with the decor view's window token.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            decorView.windowInsetsController?.hide(WindowInsets.Type.ime())
        } else {
            try {
                val imm = decorView.context
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.hideSoftInputFromWindow(decorView.windowToken, 0)
            } catch (e: Throwable) {
                // hiding the keyboard is best effort
            }
        }

        val userInfo = UserManager.getCurrentUser()
        // A missing user counts as 0 points, and a missing genImageData makes the cost 0. For
        // example, imageCount 4 at cost 10 needs 40, so a balance of 30 opens the gems dialog.
        val point = userInfo?.point ?: 0
        val requiredPoint = activity.imageCount * (activity.genImageData?.cost ?: 0)
        if (point < requiredPoint) {
            showToast(activity.getString(R.string.insufficient_balance))
            GemsDialog().showDialog(activity.supportFragmentManager)
            return
        }

        // Face-swap mode needs pendingText, because that value is sent later as the image path.
        if (activity.binding.faceSwitchImage.isSelected && activity.pendingText.isEmpty()) {
            showToast(activity.getString(R.string.select_image_first))
            activity.binding.scrollView.fullScroll(View.FOCUS_UP)
            return
        }

       val isImage2Img=activity.binding.toImgSelectImage.isSelected

        val selectedKeywords = activity.keywordAdapter.selectedMap
        // Keyword mode needs every required keyword group to have a selection; text mode needs a
        // non-empty text field instead.
        if (!isImage2Img) {
            val missingKeyword =
                activity.requiredKeywords.find { selectedKeywords[it.name].isNullOrEmpty() }
            if (missingKeyword != null) {
                showToast(
                    activity.getString(R.string.xx_is_required, missingKeyword.name)
                )
                val nestScrollView = activity.binding.scrollView
                val rvKeyword = activity.binding.keywordList
                // scroll to the keyword group that is still missing a selection
                rvKeyword.post {
                    val itemView = rvKeyword.layoutManager?.findViewByPosition(missingKeyword.position)
                    nestScrollView.smoothScrollTo(0, rvKeyword.top + (itemView?.top ?: 0))
                }
                return
            }
        } else {
            if (activity.binding.toImgSelectImage.isSelected) {
                val editText =
                    activity.binding.toPictureEdit.text
                if (editText.isNullOrEmpty()) {
                    showToast(
                        activity.getString(R.string.tip_role_overview)
                    )
                    // scroll to the empty text input
                    activity.binding.scrollView.post {
                        activity.binding.scrollView.smoothScrollTo(
                            0,
                            activity.binding.toPictureEdit.top
                        )
                    }
                    return
                }
            }
        }

        val params = mutableMapOf<String, Any>()
        val hasImage = activity.binding.faceSwitchImage.isSelected
        val hasText = activity.binding.toImgSelectImage.isSelected

         // The two toggles select the workflow. For example, face-swap on with text on gives
         // "pure_image_to_image", and both off give "text_to_image".
         val type= if(!hasImage && hasText) "pure_text_to_image"
            else if(hasImage && hasText) "pure_image_to_image"
            else if(hasImage && !hasText) "image_to_image"
            else "text_to_image"

        params["workflow_type"] = type
        params["age"] = activity.binding.ageEdit.text.toString()
        params["height"] = activity.binding.heightEdit.text.toString()
        params["num"] = activity.imageCount
        params["is_nsfw"] = if (activity.binding.nsfwSelectImage.isSelected) {
            if (UserManager.isFreeTier()) 1 else 0
        } else 0
        params["gender"] = activity.imageMode
        params["type"] = activity.modelTab
        params["model"] = activity.modelCode
        // style is sent as a single-entry map from the pair's first value to its second.
        activity.selectedModel?.let { selModel ->
            params["style"] = mapOf(selModel.first to selModel.second)
        }

        // Text input replaces the keyword prompts. Otherwise each non-empty keyword group adds its
        // prompts under its own key, and empty groups are left out.
        if (hasText) {
            params["text_input"] = activity.binding.toPictureEdit.text.toString()
        } else {
            activity.keywordAdapter.selectedMap.forEach {
                val list = it.value
                if (list.isNotEmpty()) {
                    params[it.key] = list.map { p ->
                        p.prompt
                    }
                }
            }
        }

        val viewModel=activity.viewModel
        val path=if(activity.binding.faceSwitchImage.isSelected) activity.pendingText else ""
        // The request runs on the IO dispatcher, and execution returns to the caller's dispatcher
        // before the dialog or toast is shown.
        val res = withContext(Dispatchers.IO) {
            viewModel.generateImageWithParams(path,params)
        }
        if (res) {
            AiImgCommitDialog()
                .also {
                    // Confirming the dialog starts AiTaskActivity from the dialog's context with
                    // an empty extras bundle.
                    it.onCommit = {
                        val input = Intent(it.context, AiTaskActivity::class.java)
                        input.putExtras(bundleOf())
                        it.startActivity(input)
                    }
                }.showDialog(activity.supportFragmentManager)
        } else {
            showToast(activity.getString(R.string.network_poor_try_again))
        }
    }
}
