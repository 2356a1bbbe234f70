/*
 * Shows a swipeable full-screen pager of the CardItem list passed in the intent, opening at the
 * requested position, and keeps currentPosition and the bot name label in step with the selected
 * page. Every bottom action reads the card at currentPosition: save runs the storage permission
 * flow on older Android before saveCard, chat and pager item taps hand the card to background
 * jobs, and report opens ReportActivity with the card id. A two-step tip overlay shows until the
 * user dismisses it once, after which a stored flag keeps it hidden. The empty-list exit in
 * setupScreen must run before any card is indexed.
 */
package com.weldetra.stargirl.ui.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseActivity
import app.chat.CardItem
import app.dialog.CommonDialogBuilder
import app.click.onClick
import app.ktx.launchLoading
import app.ktx.showToast
import app.prefs.LocalData
import app.ui.adapter.PreviewAdapter
import app.ui.async.PreviewCardUnlockJob
import app.ui.async.chatNow
import app.ui.async.SaveImageCoroutine
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.databinding.ActivityPreviewCardBinding
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class PreviewCardActivity : BaseActivity<ActivityPreviewCardBinding>() {

    val adapter by lazy { PreviewAdapter() }

    /**
     * Cards come from the "list" parcelable extra; a missing extra becomes an empty list, which
     * makes setupScreen finish the activity.
     */
    val cards by lazy {
        intent.getParcelableArrayListExtra<CardItem>("list").orEmpty()
    }

    /**
     * Only chooses which explanation text the storage permission dialog shows.
     */
    val isMoment by lazy { intent.getBooleanExtra("is_moment", false) }

    /**
     * Index of the card every action works on; set from the intent, then from page changes, and
     * kept within the bounds of cards.
     */
    var currentPosition: Int = 0

    /**
     * Tracks which of the two tip images is showing; it is not stored, so reopening before the
     * second tap starts from the first image again.
     */
    var isFirstTip = true

    override fun setupScreen(bundle: Bundle?) {
        WindowInsetsControllerCompat(
            /* window = */ window,
            /* view = */ window.decorView
        ).isAppearanceLightStatusBars = true
        // Clears translucent status and lays content out under the status bar, drawing a
        // transparent bar background so the pager shows through it.
        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // 内容延伸到状态栏下方
            @Suppress("DEPRECATION")
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            @Suppress("DEPRECATION")
            statusBarColor = Color.TRANSPARENT
        }
        // Returning the insets unchanged applies no padding, keeping the root edge to edge; bottom
        // spacing is added by hand for the save button below.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            insets
        }
        WindowInsetsControllerCompat(
            /* window = */ window,
            /* view = */ binding.root
        ).isAppearanceLightNavigationBars = false

        val saveParams = binding.save.layoutParams as ViewGroup.MarginLayoutParams
        // On API 30+ the navigation bar height comes from the current window insets; older
        // versions read the system navigation_bar_height dimension, or use 0 when it is not
        // defined. For example, a 48px bar on top of a 16px margin gives a 64px bottom margin.
        val bottomSafeHeight = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val insets = windowManager.currentWindowMetrics.windowInsets
            insets.getInsets(WindowInsets.Type.navigationBars()).bottom
        } else {
            val resourceId = resources.getIdentifier(
                /* name = */ "navigation_bar_height",
                /* defType = */ "dimen",
                /* defPackage = */ "android"
            )
            if (resourceId != 0) {
                resources.getDimensionPixelSize(resourceId)
            } else {
                0
            }
        }
        saveParams.bottomMargin += bottomSafeHeight
        binding.save.layoutParams = saveParams

        // The overlay consumes its own clicks so taps do not reach the pager and buttons beneath
        // it while the tip is visible.
        binding.tipLayout.onClick {
            // 仅消费点击
        }
        binding.imgBack.onClick {
            goBack()
        }
        if (!LocalData.showPreviewTip) { // 首次进入展示提示UI
            binding.tipLayout.visibility = View.VISIBLE
        }
        // The first tap swaps to the second tip image; the second records the flag both in
        // LocalData and in prefs under show_preview_tip, then hides the overlay.
        binding.tipBtn.onClick {
            if (isFirstTip) {
                isFirstTip = false
                // 设置第二个提示UI
                binding.tipImg.setImageResource(R.drawable.tip_preview_2)
            } else {
                // 更新状态
                LocalData.showPreviewTip = true
                LocalData.prefs.edit {
                    putBoolean("show_preview_tip", true)
                }
                // 隐藏提示UI
                binding.tipLayout.visibility = View.GONE
            }
        }

        val position = intent.getIntExtra("position", 0)
        // This check must come before any indexing into cards; an empty list ends the activity at
        // once.
        if (cards.isEmpty()) {
            finish()
            return
        }
        // An out-of-range position, such as 5 with three cards or -1, falls back to the first card
        // instead of failing.
        currentPosition = if (position < 0 || position >= cards.size) 0 else position

        val currentCard = cards[currentPosition]
        binding.txtBotName.text = currentCard.name

        adapter.setItems(cards)
        binding.pager.adapter = adapter
        // Jumps without animation so the first frame shows the requested card rather than a scroll
        // from page 0.
        binding.pager.setCurrentItem(currentPosition, false)

        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Ignores selections outside the list so currentPosition always indexes a real
                // card.
                if (position < 0 || position >= cards.size) {
                    return
                }
                currentPosition = position
                val card = cards[currentPosition]
                binding.txtBotName.text = card.name
            }
        })

        binding.save.onClick {
            // From Android 10 the code saves directly; below that, WRITE_EXTERNAL_STORAGE is
            // checked first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                saveCard()
            } else {
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    // When the user has already denied once, a dialog explains the need before
                    // asking again; otherwise the system prompt appears right away. Both paths use
                    // request code 100, which onRequestPermissionsResult matches.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(
                            this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    ) {
                        // The common dialog shows the explanation and two buttons (it has no
                        // icon, title or close views); each button dismisses it.
                        val dialog = CommonDialogBuilder()
                        dialog.config.bodyText = if (isMoment) {
                            getString(R.string.write_permission_tip1)
                        } else {
                            getString(R.string.write_permission_tip4)
                        }
                        dialog.config.leftConfig = CommonDialogBuilder.ButtonConfig(getString(R.string.cancel), null)
                        // Asks for the permission through the system prompt.
                        dialog.setRightButton(getString(R.string.to_setting)) {
                            ActivityCompat.requestPermissions(
                                this,
                                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                100
                            )
                        }
                        dialog.showDialog(supportFragmentManager)
                    } else {
                        ActivityCompat.requestPermissions(
                            this,
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            100
                        )
                    }
                } else {
                    saveCard()
                }
            }
        }

        binding.chat.onClick {
            // Locked cards go to the unlock job; unlocked ones start the chat job.
            val card = cards.getOrNull(currentPosition) ?: return@onClick Unit
            if (!card.isLocked) {
                launchLoading(lifecycleScope) { chatNow(card) }
            } else { //解锁
                launchLoading(lifecycleScope) { PreviewCardUnlockJob(this@PreviewCardActivity, card).run() }
            }
        }

        // Tapping a page item always runs the unlock job for that card, whatever its lock state.
        adapter.onItemClick = {
            launchLoading(lifecycleScope) { PreviewCardUnlockJob(this@PreviewCardActivity, it).run() }
        }

        // Opens ReportActivity with the current card's id under "id", the key ReportActivity
        // reads.
        binding.report.onClick {
            if (currentPosition < 0 || currentPosition >= cards.size) {
                return@onClick Unit
            }
            startActivity(
                Intent(this, ReportActivity::class.java).apply {
                    putExtras(
                        bundleOf(
                            "id" to cards[currentPosition].cardId
                        )
                    )
                }
            )
        }
    }

    /**
     * Handles only request code 100. On grant it resumes saving; on denial where no rationale
     * should be shown, meaning the user chose not to be asked again, it shows a toast and opens
     * this app's details page in system settings. A denial that still allows a rationale does
     * nothing more, so the next save tap shows the explanation dialog.
     */
    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == 100) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveCard()
            } else {
                // 用户拒绝了权限
                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    // 用户选择了“不再询问”，需要引导到应用详情页手动开启
                    val toastMsg = getString(R.string.to_setting_permission)
                    showToast(toastMsg)
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        data = Uri.fromParts("package", packageName, null)
                    }
                    startActivity(intent)
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Saves the image of the current card, but a locked card is sent to the unlock job instead, so
     * this path never saves a locked card.
     */
    fun saveCard() {
        val item = cards.getOrNull(currentPosition) ?: return
        if (item.isLocked) {
            launchLoading(lifecycleScope) { PreviewCardUnlockJob(this@PreviewCardActivity, item).run() }
        } else {
            launchLoading(lifecycleScope) { SaveImageCoroutine(this@PreviewCardActivity, item).execute() }
        }
    }

    companion object {
        /**
         * Shared across all instances; with no replay and one extra buffer slot that drops the
         * oldest value, emitting never suspends, a collector sees only values emitted after it
         * subscribes, and a slow collector may miss all but the latest.
         */
        val pageEvents =
            MutableSharedFlow<Any>(
                replay = 0,
                extraBufferCapacity = 1,
                onBufferOverflow = BufferOverflow.DROP_OLDEST
            )
    }
}
