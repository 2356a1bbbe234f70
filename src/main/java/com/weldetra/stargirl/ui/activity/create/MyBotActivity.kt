/*
 * Shows public, private and draft bot lists as tabs, keeping one fragment per class in a single
 * container. A radio group with a TabCheckListener reacts to tab changes. An intent's "is_private"
 * extra selects a tab and shows its fragment directly. The checked tab is saved as 0, 1 or 2 and
 * checked again on recreation, so the intent is not read again.
 */
package com.weldetra.stargirl.ui.activity.create

import android.content.Intent
import android.os.Bundle
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.base.BaseActivity
import app.base.BaseFragment
import extensions.applyPressEffect
import app.click.onClick
import listener.TabCheckListener
import app.mycard.CreatePrivateFragment
import app.mycard.CreatePublicFragment
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.databinding.ActivityMyBotBinding

class MyBotActivity : BaseActivity<ActivityMyBotBinding>() {
    private companion object {
        private const val DEFAULT_STEP = 0
    }

    override fun setupScreen(bundle: Bundle?) {
        binding.topLayout.applyPressEffect()

        binding.imageBack.onClick {
            goBack()
        }

        // 状态栏字体变黑
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true

        // The listener is registered before any tab is checked, so the checks made by the restore
        // and intent paths below reach it.
        binding.radioGroup.setOnCheckedChangeListener(TabCheckListener(this))

        // After recreation the saved tab is checked again: 0 maps to public, 1 to private and any
        // other value to draft.
        if (bundle?.containsKey("currant_step") == true) {
            val step = bundle.getInt("currant_step")

            binding.radioGroup.check(
                when (step) {
                    DEFAULT_STEP -> R.id.tab_public
                    1 -> R.id.tab_private
                    else -> R.id.tab_draft
                }
            )
        } else {
            // 处理初始 Intent
            handleIntent(intent)
        }
    }

    /**
     * A new intent delivered to a running instance selects its tab again.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // 处理新的 Intent
        handleIntent(intent)
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(
            "currant_step",
            binding.run {
                // Any tab other than public or private is saved as 2, the draft tab.
                if (tabPublic.isChecked) {
                    DEFAULT_STEP
                } else if (tabPrivate.isChecked) {
                    1
                } else {
                    2
                }
            })
    }

    fun getFragment(clazz: Class<out Fragment>): Fragment {
        // Reuses an added fragment by its class-name tag, the tag that showFragment adds with, so
        // each list is created once.
        return supportFragmentManager.findFragmentByTag(clazz.name) ?: clazz.newInstance()
    }

    fun showFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()

        supportFragmentManager.fragments.forEach {
            // Only visible BaseFragment instances are hidden and capped at STARTED, which leaves
            // the shown list as the only resumed one.
            if (it is BaseFragment<*> && it != fragment && it.isVisible) {
                transaction.hide(it).setMaxLifecycle(it, Lifecycle.State.STARTED)
            }
        }

        if (fragment.isAdded) {
            transaction.show(fragment).setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
        } else {
            transaction.add(R.id.fragment_container, fragment, fragment.javaClass.name)
        }

        transaction.commitAllowingStateLoss()
    }


    fun handleIntent(intent: Intent) {
        // A missing extra counts as false and selects the public tab.
        val position = intent.getBooleanExtra("is_private", false)
        if (position) {
            binding.privateTab.isChecked = true
            showFragment(getFragment(CreatePrivateFragment::class.java))
        } else {
            binding.publicTab.isChecked = true
            showFragment(getFragment(CreatePublicFragment::class.java))
        }
    }
}
