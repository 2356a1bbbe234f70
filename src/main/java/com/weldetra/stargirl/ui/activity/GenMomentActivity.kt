/*
 * Screen that starts generation for one bot and shows the results in a ViewPager2 with a tab
 * indicator. A banner invites the user to enable notifications. Its state is set from the system
 * setting at start and on every resume, and again from the permission request result.
 * animateProgress moves a ProgressBar smoothly, and only one animation runs at a time. Two
 * collector coroutines and a loading-wrapped startGen call begin in init.
 */
package com.weldetra.stargirl.ui.activity

import android.Manifest
import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.os.Bundle
import android.widget.ProgressBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.core.AppContext
import app.ktx.launchLoading
import app.ui.async.GenMomentClickHandler2
import app.ui.async.GenMomentFlowCollector
import app.ui.async.GenMomentFlowJob
import app.ui.async.ProgressAnimatorUpdater
import app.coroutine.TaskHandle
import app.click.onClick
import app.click.ClickListenerWrapper
import app.viewmodel.BranchClickHandler
import app.viewmodel.ChatMomentViewModel
import com.google.android.material.tabs.TabLayoutMediator
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.databinding.ActivityGenMomentBinding
import kotlinx.coroutines.launch

class GenMomentActivity : BaseActivity<ActivityGenMomentBinding>() {
    val viewModel: ChatMomentViewModel by viewModels()
    /**
     * Reads "bot_id" from the launching intent on first access and falls back to defaultId (0)
     * when the extra is absent.
     */
    val botId by lazy { intent.getIntExtra("bot_id", defaultId) }
    val adapter by lazy { MomentImageAdapter2() }
    /**
     * Registered as a field so the launcher exists before the activity is started. The grant
     * result goes straight into the banner state.
     */
    val notifyLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            updateNotifyState(isGranted)
        }
    val storageLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
            { SaveImagePermissionCallback(this, 11).onActivityResult(it) }
        )
    var helper: TaskHandle? = null
    /**
     * Holds the running animation so the next call can cancel it.
     */
    private var animator: ValueAnimator? = null

    override fun setupScreen(savedInstanceState: Bundle?) {
        binding.btnBack.onClick {
            // The result is set before finish so the caller receives RESULT_OK.
            setResult(Activity.RESULT_OK)
            finish()
        }
        binding.icBack.onClick(GenMomentClickHandler2(0, this))
        binding.report.onClick(BranchClickHandler(this, 6))
        binding.btnSave.onClick(GenMomentSaveClickListener(this))
        binding.btnSetNotify.onClick {
            notifyLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
        binding.ivClose.onClick {
            // Closing the banner switches it to the granted look and hides its buttons, without
            // asking for the permission.
            updateNotifyState(true)
        }
        binding.btnReset.onClick(GenMomentClickHandler2(1, this))

        updateNotifyState(NotificationManagerCompat.from(AppContext.app).areNotificationsEnabled())

        binding.viewPager2.adapter = adapter
        // TabLayoutMediator.attach throws if the ViewPager2 has no adapter, so the adapter must be
        // assigned first.
        TabLayoutMediator(binding.indicator, binding.viewPager2, androidx.paging.c(this, 10)).attach()

        // Both jobs belong to lifecycleScope and are cancelled when the activity is destroyed.
        lifecycleScope.launch { GenMomentFlowJob(this@GenMomentActivity)() }
        lifecycleScope.launch { GenMomentFlowCollector(this@GenMomentActivity).run() }
        lifecycleScope.launchLoading {
            viewModel.startGen(botId)
        }

    }

    override fun onResume() {
        super.onResume()
        // The user may change notification settings outside the app, so the banner is checked
        // again each time the screen returns.
        updateNotifyState(NotificationManagerCompat.from(AppContext.app).areNotificationsEnabled())
    }

    fun animateProgress(
        progressBar: ProgressBar,
        to: Int,
        duration: Long,
        onEnd: (() -> Unit)?,
    ) {
        // Cancelling a ValueAnimator also fires onAnimationEnd, so the previous call's onEnd still
        // runs when it is replaced.
        animator?.cancel()
        // The animation starts from the bar's current progress. The target is clamped to [0, max]:
        // with max 100, a target of 130 becomes 100 and -5 becomes 0.
        animator = ValueAnimator.ofInt(progressBar.progress, to.coerceIn(0, progressBar.max)).apply {
            this.duration = duration
            addUpdateListener(ProgressAnimatorUpdater(progressBar))
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) = Unit

                override fun onAnimationEnd(animation: Animator) {
                    onEnd?.invoke()
                }

                override fun onAnimationCancel(animation: Animator) = Unit

                override fun onAnimationRepeat(animation: Animator) = Unit
            })
            start()
        }
    }

    fun updateNotifyState(hasPermission: Boolean) {

        // The request button and close icon appear only while permission is missing.
        binding.btnSetNotify.isVisible = !hasPermission
        binding.ivClose.isVisible = !hasPermission

        if (hasPermission) {
            binding.icNotify.setImageResource(R.drawable.ic_notify_moment)
            binding.notifyBody.text = getString(R.string.notify_moment_ok)
        } else {
            binding.icNotify.setImageResource(R.drawable.ic_notice)
            binding.notifyBody.text = getString(R.string.notify_permission_moment)
        }
    }

    companion object {
        const val defaultId: Int = 0
    }
}
