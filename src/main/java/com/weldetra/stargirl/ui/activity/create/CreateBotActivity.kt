/*
 * Runs a five-step bot creation flow in one container and switches the step fragment whenever the
 * view model's step counter changes. Each value collected from countFlow is compared with
 * loadCount to choose the slide direction. The value is then mapped to a fragment that is reused
 * through its class-name tag, and the five step indicator images are updated to match. The current
 * step is saved in the instance state and read back as the start page, with the "page" extra as
 * fallback. System back and the back icon both go through one dispatcher callback, whose dialog
 * depends on the smart-creation and edit flags.
 */
package com.weldetra.stargirl.ui.activity.create

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.base.BaseActivity
import app.event.EventBus
import app.dialog.CommonDialogBuilder
import app.event.MyBotRefreshEvent
import extensions.applyPressEffect
import app.click.onClick
import app.coroutine.launchSafely
import kotlinx.coroutines.launch
import app.mycard.ImagePickerDialog
import app.mycard.StepFiveFragment
import app.mycard.StepFourFragment
import app.mycard.StepTwoFragment
import app.mycard.StepTwoFragment2
import app.viewmodel.CreateBotViewModel
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.databinding.ActivityCreateBotBinding

class CreateBotActivity : BaseActivity<ActivityCreateBotBinding>() {

    companion object {
        private const val DEFAULT_PAGE = 0
    }
    /**
     * The view model is built with the "cache_id" extra, or a new random id without it, and holds the
     * step counter, the last step shown and the flags read from the intent.
     */
    val viewModel by viewModels<CreateBotViewModel> {
        viewModelFactory {
            initializer(CreateBotViewModelInitializer(this@CreateBotActivity))
        }
    }
    @SuppressLint("CommitTransaction")
    override fun setupScreen(savedInstanceState: Bundle?) { WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
        binding.topLayout.applyPressEffect()
        viewModel.isEdit = intent.getBooleanExtra("is_edit", false)
        viewModel.fromCacheList = intent.getBooleanExtra("from_cache_list", false)

        lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, so step changes are applied
            // only while the activity is visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.countFlow.collect {
                    // A step lower than the last one shown means moving back. From 3 to 2 gives
                    // true, from 1 to 2 gives false, and repeating the same step also gives false.
                    val direction = it < viewModel.loadCount
                    viewModel.loadCount = it
                    viewModel.count.value = it
                    // Only 0 to 4 map to a fragment; any other value leaves the current fragment
                    // in place but still updates the indicators.
                    when (it) {
                        0 -> showFragment(getFragment(ImagePickerDialog::class.java), direction)
                        1 -> showFragment(getFragment(StepTwoFragment::class.java), direction)
                        2 -> showFragment(getFragment(StepTwoFragment2::class.java), direction)
                        3 -> showFragment(getFragment(StepFourFragment::class.java), direction)
                        4 -> showFragment(getFragment(StepFiveFragment::class.java), direction)
                    }
                    // For step 2, indicators 1 to 3 are visible and 1 and 2 are selected, which
                    // marks the finished steps.
                    stepIndicators.value.forEachIndexed { index, imageView ->
                        imageView.visibility = if (index <= it) View.VISIBLE else View.GONE
                        imageView.isSelected = index < it
                    }
                }
            }
        }

        lifecycleScope.launchSafely {
            // Any MyBotRefreshEvent closes this screen, whatever step is showing.
            EventBus.observe<MyBotRefreshEvent>().collect {
                finish()
            }
        }

        binding.ivDelete.onClick {
            CommonDialogBuilder()
                .apply {
                DeleteBotDialogBuilder(this@CreateBotActivity).invoke(this)
            }.showDialog(supportFragmentManager)
        }

        // A saved page wins over the "page" extra, which wins over step 0. Seeding loadCount here
        // means the restored page is not treated as a move back.
        val initPage = savedInstanceState?.getInt("current_page", intent.getIntExtra("page", DEFAULT_PAGE))
                    ?: intent.getIntExtra("page", DEFAULT_PAGE)
        viewModel.loadCount = initPage
        viewModel.count.value = initPage

        // The back icon goes through the dispatcher, so it gets the same dialog handling as system
        // back.
        binding.ivBack.onClick {
            onBackPressedDispatcher.onBackPressed()
        }

        viewModel.isSmartCreation = intent.getBooleanExtra("smart_create", false)

        // Smart creation exits at once, an edit asks whether to discard changes, and a new bot
        // shows the back-press dialog.
        onBackPressedDispatcher.addCallback(this) {
            if (viewModel.isSmartCreation) {
                finish()
            } else if (viewModel.isEdit) {
                CommonDialogBuilder()
                    .apply {
                        DiscardChangesDialogBuilder(this@CreateBotActivity).invoke(this)
                    }
                    .showDialog(supportFragmentManager)
            } else {
                CommonDialogBuilder()
                    .apply {
                        BackPressDialogBuilder(this@CreateBotActivity).invoke(this)
                    }
                    .showDialog(supportFragmentManager)
            }
        }

    }

    /**
     * Indicators are listed in step order, so index 0 belongs to step 0.
     */
    private val stepIndicators = lazy {
        arrayOf(
            binding.iv1, binding.iv2, binding.iv3, binding.iv4, binding.iv5
        ).asList()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves loadCount, the last step actually shown, which setupScreen reads back as the start
        // page.
        outState.putInt("current_page", viewModel.loadCount)
    }

    /**
     * The lookup uses the class name, the same tag that showFragment adds with, so each step
     * fragment is created once. A new fragment carries botId as "cache_id", taken as it is at that
     * moment.
     */
    fun getFragment(clazz: Class<out Fragment>): Fragment {

        return supportFragmentManager.findFragmentByTag(clazz.name) ?: clazz.newInstance().apply {
            arguments = bundleOf("cache_id" to viewModel.botId)
        }
    }

    fun showFragment(fragment: Fragment, isLeft: Boolean) {
        val transaction = supportFragmentManager.beginTransaction()

        // Going back plays only the exit animation on the hidden fragment; going forward slides
        // the new one in and the old one out.
        if (isLeft) {
            transaction.setCustomAnimations(
                0,
                R.anim.step_fragment_in
            )
        } else {
            transaction.setCustomAnimations(
                R.anim.step_fragment_left_in,
                R.anim.step_fragment_left_exit
            )
        }

        // Hidden fragments are capped at STARTED, so only the shown step is resumed.
        supportFragmentManager.fragments.forEach { f ->
            if (f != fragment && f.isVisible) {
                transaction.hide(f)
                transaction.setMaxLifecycle(f, Lifecycle.State.STARTED)
            }
        }

        if (fragment.isAdded) {

            transaction.show(fragment)
            transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
        } else {
            transaction.add(R.id.fragment_container, fragment, fragment.javaClass.name)
        }

        // Commits even if state is already saved; such a transaction is not kept in the saved
        // state.
        transaction.commitAllowingStateLoss()
    }
}
