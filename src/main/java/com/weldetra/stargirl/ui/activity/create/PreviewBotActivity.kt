/*
 * Shows a read-only summary of a bot draft and sends each tapped section back to CreateBotActivity
 * on the matching page, with the same cache id, so edits land on the same cached draft.
 * setupScreen sets row visibility from the VIP flag and the is_smart extra and attaches the three
 * adapters. It then launches the load and state-observing coroutines on the lifecycle scope. The
 * view model is built through PreviewBotViewModelInitializer and exposed as botViewModel so the
 * helper classes can reach it. Each dialog's content comes from a lambda class applied to a fresh
 * CommonDialogBuilder before it is displayed.
 */
package com.weldetra.stargirl.ui.activity.create

import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.viewModelFactory
import app.base.BaseActivity
import app.dialog.CommonDialogBuilder
import extensions.applyInsets
import app.click.onClick
import preview.PreviewLoadCoroutine
import app.user.UserManager
import app.viewmodel.PreviewBotViewModel
import com.aboutai.startgirl2025.R
import com.google.android.flexbox.FlexboxLayoutManager
import com.weldetra.stargirl.databinding.ActivityPreviewCreateBinding
import kotlinx.coroutines.launch

class PreviewBotActivity : BaseActivity<ActivityPreviewCreateBinding>() {
    /**
     * Read once, on first access; a missing extra gives false, which selects the normal flow.
     */
    private val isSmart by lazy {
        intent.getBooleanExtra("is_smart", false)
    }
    /**
     * The factory passes this activity to the initializer, so the view model is built from this
     * screen's intent.
     */
    val viewModel: PreviewBotViewModel by viewModels {
        viewModelFactory {
            addInitializer(PreviewBotViewModel::class, PreviewBotViewModelInitializer(this@PreviewBotActivity))
        }
    }

    private val tagAdapter by lazy {
        KeywordAdapter()
    }
    private val photoAdapter by lazy {
        CreateCardAdapter()
    }
    private val previewAdapter by lazy {
        CreateTagAdapter(this)
    }

    // Opens the editor on the given page for the cached bot
    fun openCreateBot(page: Int) {
        // For example, tapping introLayout calls openCreateBot(1), which opens the editor at page
        // 1 in edit mode on the same cache_id.
        val bundle = bundleOf(
            "page" to page,
            "cache_id" to botViewModel.botId,
            "is_edit" to true,
            "smart_create" to isSmartCreate()
        )
        val intent = Intent(this, CreateBotActivity::class.java).apply {
            putExtras(bundle)
        }
        startActivity(intent)
    }

    fun isSmartCreate() = isSmart
    /**
     * Public accessor so the helper coroutines and dialog lambdas can use the private view model.
     */
    val botViewModel get() = viewModel
    override fun setupScreen(savedInstanceState: Bundle?) {
        binding.topLayout.applyInsets()
        WindowInsetsControllerCompat(
            window,
            window.decorView
        ).isAppearanceLightStatusBars = true
        // VIP users never see the NSFW row.
        binding.nsfwLayout.isVisible = !UserManager.isVip()

        // The smart flow hides the photo row and changes the submit label to the next-step text.
        binding.photoLayout.isVisible = !isSmartCreate()

        binding.submit.text = getString(if (isSmartCreate()) R.string.next else R.string.submit)

        binding.rvKeywords.layoutManager = FlexboxLayoutManager(this)
        binding.rvKeywords.adapter = tagAdapter

        binding.rvPhoto.adapter = photoAdapter

        binding.listScene.adapter = previewAdapter

        // The two launches run side by side, and both are cancelled when the lifecycle is
        // destroyed.
        lifecycleScope.launch {
            PreviewLoadCoroutine(this@PreviewBotActivity).execute()
        }

        lifecycleScope.launch {
            ObserveBotStateCoroutine(this@PreviewBotActivity).execute()
        }

        // The callback is registered disabled, so system back keeps its default behaviour until
        // something enables it. Once enabled, back shows the confirm dialog instead.
        onBackPressedDispatcher.addCallback(this, false) {
            val dialog = CommonDialogBuilder()
            BackConfirmDialogLambda(this@PreviewBotActivity).invoke(dialog)
            dialog.display(supportFragmentManager)
        }

        // Going through the dispatcher makes the back arrow behave exactly like system back,
        // including the dialog when the callback is enabled.
        binding.ivBack.onClick {
            onBackPressedDispatcher.onBackPressed()
        }

        binding.ivDelete.onClick {
            val dialog = CommonDialogBuilder()
            DeleteBotDialogLambda(this@PreviewBotActivity).invoke(dialog)
            dialog.display(supportFragmentManager)
        }

        // In the smart flow, submit opens editor page 4. Otherwise it runs ConfirmExitCoroutine.
        binding.submit.onClick {
            when {
                isSmartCreate() -> {
                    openCreateBot(4)
                }

                else -> {
                    lifecycleScope.launch {
                        ConfirmExitCoroutine(this@PreviewBotActivity).execute()
                    }
                }
            }
        }

        binding.nameLayout.onClick {
            openCreateBot(0)
        }

        binding.avatar.onClick {
            openCreateBot(0)
        }

        binding.nsfwLayout.onClick {
            openCreateBot(0)
        }

        binding.publicLayout.onClick {
            openCreateBot(0)
        }

        binding.genderLayout.onClick {
            openCreateBot(0)
        }

        binding.introLayout.onClick {
            openCreateBot(1)
        }

        binding.typeLayout.onClick {
            openCreateBot(1)
        }

        binding.keywordLayout.onClick {
            // Copies the adapter's current items into the draft before the coroutine starts, so
            // the coroutine sees them.
            botViewModel.draft.searchTags = tagAdapter.items
            lifecycleScope.launch {
                ExitAfterDeleteCoroutine(this@PreviewBotActivity).execute()
            }
        }

        binding.desLayout.onClick {
            openCreateBot(2)
        }

        binding.dialogLayout.onClick {
            openCreateBot(2)
        }

        binding.photoLayout.onClick {
            openCreateBot(4)
        }
    }

    // The names the helper coroutines use for the adapters and for opening a step.
    val keywordAdapter get() = tagAdapter
    val cardAdapter get() = photoAdapter
    val sceneAdapter get() = previewAdapter
    fun handleAction(page: Int) = openCreateBot(page)
}
