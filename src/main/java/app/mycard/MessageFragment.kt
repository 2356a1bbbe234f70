/*
 * Hosts two pages in a ViewPager2, the message list at 0 and the collect list at 1, and keeps two
 * header buttons in step with the current page. It also shows an optional system notice bar and an
 * ad view that opens or closes on values sent into pageFlow. A clear button is selected only when
 * the unread count is above zero. On resume it refreshes that selection and caps each child
 * fragment's lifecycle so only shown children reach RESUMED.
 */
package app.mycard

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.ad.AdPlacement
import app.base.BaseFragment
import app.customtabs.PermissionRequest
import app.ktx.launchLoading
import app.ktx.showToast
import app.prefs.LocalData
import app.view.prepare
import app.click.onClick
import app.viewmodel.ClickHandler
import app.viewmodel.MessageViewModel
import app.viewmodel.UnreadCountJob
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.databinding.FragmentMessageBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MessageFragment : BaseFragment<FragmentMessageBinding>() {

    val viewModel by activityViewModels<MessageViewModel>()
    /**
     * No replay and room for 16 values, with the oldest dropped when full, so emitting never
     * suspends.
     */
    val pageFlow = MutableSharedFlow<Boolean>(0, 16, BufferOverflow.DROP_OLDEST)

    class AdVisibilityCollector(private val fragment: MessageFragment) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            val adLayout = fragment.binding.imgMsgAd
            // Does nothing while the ad view is not visible; true closes it and false opens it,
            // each only when it is not already in that state.
            if (adLayout.visibility != View.VISIBLE) return
            if (value) {
                if (adLayout.isOpen) adLayout.close()
            } else {
                if (!adLayout.isOpen) adLayout.open()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewLifecycleOwner.lifecycleScope.launch {
            // Counts unread items off the main thread; the button is selected only for a count
            // above zero, so 3 selects it and 0 clears it.
            binding.toggleClear.isSelected = viewModel.run { withContext(Dispatchers.IO, UnreadCountJob(2)) } > 0
        }

        // Hidden or not-added children are held at STARTED so only the shown child resumes;
        // commitNow applies each cap before the loop moves on.
        childFragmentManager.fragments.forEach { fragment ->
            if (!fragment.isHidden && fragment.isAdded) {
                childFragmentManager.beginTransaction()
                    .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                    .commitNow()
            } else {
                childFragmentManager.beginTransaction()
                    .setMaxLifecycle(fragment, Lifecycle.State.STARTED)
                    .commitNow()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        val msgAdPlacement = AdPlacement.MessagePageAd
        if (!msgAdPlacement.id.isNullOrBlank()) {
            msgAdPlacement.id.isNullOrBlank()
        }

        val toggleButton = binding.toggleClear
        toggleButton.prepare()

        binding.container.adapter = TabAdapter(this)
        binding.container.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val isFirst = position == 0
                this@MessageFragment.binding.btnMessage.isSelected = isFirst
                this@MessageFragment.binding.btnCollect.isSelected = !isFirst
            }
        })

        // Starts unselected until onResume sets the real unread state.
        binding.toggleClear.isSelected = false

        binding.btnMessage.onClick {
            if (!binding.btnMessage.isSelected) {
                binding.container.setCurrentItem(0, true)
            }
        }

        binding.btnCollect.onClick {
            if (!binding.btnCollect.isSelected) {
                binding.container.setCurrentItem(1, true)
            }
        }

        // A selected button means unread items exist, so the clear job runs under a loading
        // indicator; otherwise only a toast is shown.
        binding.toggleClear.onClick {
            if (binding.toggleClear.isSelected) {
                launchLoading(viewLifecycleOwner.lifecycleScope) { MessageInitCoroutine(this@MessageFragment)() }
            } else {
                showToast(getString(R.string.no_unread_messages))
            }
        }

        // Collection is suspended while the view is below STARTED.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            pageFlow.collect(AdVisibilityCollector(this@MessageFragment))
        }

        val appNotice = LocalData.systemInfo?.appNotice ?: ""
        // An empty notice, or one equal to lastSysMsg, hides the bar; only a new non-empty notice
        // shows it.
        binding.notifyLayout.visibility = if (appNotice.isNotEmpty() && LocalData.lastSysMsg != appNotice) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.tvNotify.text = appNotice
        binding.tvNotify.isSelected = true
        binding.tvNotify.requestFocus()
        binding.closeTip.onClick(PermissionRequest(2, appNotice, this))

        // AD Layout
        binding.imgMsgAd.visibility = if (!msgAdPlacement.id.isNullOrBlank()) View.VISIBLE else View.GONE
        // Uses the fragment's own lifecycleScope rather than the view's, so this job lasts until
        // the fragment itself is destroyed.
        lifecycleScope.launch(block = MessageAdJob(this@MessageFragment))
        binding.imgMsgAd.onClick(ClickHandler(this@MessageFragment, 14))
    }

    /** Runs the message page's rewarded-ad flow once the ad timer has restarted. */
    suspend fun update() = MessageRewardCoroutine(this).run()

    class TabAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        override fun createFragment(position: Int): Fragment {
            // Position 0 is the message list and every other position is the collect list; with a
            // count of 2, that is position 1.
            return if (position == 0) MsgListFragment() else CollectFragment()
        }

        override fun getItemCount(): Int = 2
    }
}

private val FragmentMessageBinding.viewPager get() = container
private val FragmentMessageBinding.notifyText get() = tvNotify
