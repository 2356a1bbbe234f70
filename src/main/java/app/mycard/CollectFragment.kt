/*
 * Shows a paged message list from CollectViewModel in a swipe-to-refresh RecyclerView, inside a
 * container that shows the empty, error and loading states. Paging data goes from
 * viewModel.chattingFlow into the adapter while the view is resumed. The fragment is registered as
 * the adapter's pages-updated listener through invoke() and as its load-state listener through
 * invoke(states), and both stop the refresh spinner. The list reloads on resume, when the fragment
 * is shown again, and on every emission of the shared unreadFlow. A long press selects a row and
 * opens a popup anchored to it.
 */
package app.mycard

import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.core.os.bundleOf
import androidx.core.view.GestureDetectorCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.ui.adapter.MsgListAdapter
import app.viewmodel.CollectViewModel
import app.viewmodel.MessageViewModel
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.databinding.FragmentCollectBinding
import com.weldetra.stargirl.ui.activity.ChatbotActivity
import kotlinx.coroutines.flow.collectLatest

/**
 * Implementing both function types lets the fragment pass itself as the adapter's pages-updated
 * callback and as its load-state callback.
 */
class CollectFragment :
    BaseFragment<FragmentCollectBinding>(),
    () -> Unit,
    (CombinedLoadStates) -> Unit {

    val adapter: MsgListAdapter by lazy { MsgListAdapter() }

    private val viewModel: CollectViewModel by viewModels()

    /**
     * Scoped to the activity, so this instance is shared with other fragments in the same
     * activity.
     */
    private val sharedViewModel: MessageViewModel by activityViewModels()

    override fun initView(savedInstanceState: Bundle?) {
        binding.container.setLoadState(adapter)
        adapter.addLoadStateListener(this)
        binding.container.setBuilder {
            emptyText = getString(R.string.empty_collect)
            onButtonClick = { adapter.refresh() }
            onRetry = { adapter.retry() }
        }
        binding.refreshLayout.setColorSchemeColors(Color.parseColor("#AB61DD"))
        binding.refreshLayout.setOnRefreshListener {
            adapter.refresh()
        }
        adapter.addOnPagesUpdatedListener(this)
        doOnViewDestroy {
            adapter.removeLoadStateListener(this@CollectFragment)
            adapter.removeOnPagesUpdatedListener(this@CollectFragment)
        }
        // The RecyclerView gets the adapter returned by withLoadStateFooter, not the bare adapter.
        binding.recyclerView.adapter = adapter.withLoadStateFooter()
        // collectLatest cancels a pending submitData when a newer PagingData arrives, and
        // launchWhenResumed suspends collection while the view is not resumed.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.chattingFlow
                .collectLatest { pagingData ->
                    adapter.submitData(pagingData)
                }
        }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                super.onScrollStateChanged(recyclerView, newState)

                // Tell the parent fragment whether the list is at rest
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // The lookup gives null when the parent is not a MessageFragment, so the
                        // safe call then does nothing.
                        getParentController(this@CollectFragment)?.tryEmit(true)
                    }

                    RecyclerView.SCROLL_STATE_DRAGGING,
                    RecyclerView.SCROLL_STATE_SETTLING -> {
                        getParentController(this@CollectFragment)?.tryEmit(false)
                    }
                }
            }
        })
        // Opens ChatbotActivity and passes the clicked item's id under the extra key "bot_id".
        adapter.onChatClick = { botID ->
            startActivity(
                Intent(context, ChatbotActivity::class.java).putExtras(bundleOf(
                    "bot_id" to botID
                ))
            )
        }
        // Every unreadFlow emission reloads the list from the first page.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            sharedViewModel.unreadFlow.collectLatest {
                adapter.refresh()
            }
        }
        binding.recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            val gestureDetector = GestureDetectorCompat(
                requireContext(),
                LongPressListener()
            )

            // Always returns false so the RecyclerView keeps its own scrolling and click handling.
            // The detector only sees events while the list is idle, so a fling cannot register as
            // a long press.
            override fun onInterceptTouchEvent(
                rv: RecyclerView,
                e: MotionEvent
            ): Boolean {
                // 不拦截 RecyclerView 的滑动事件
                if (rv.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                    return false
                }
                // 处理长按事件
                gestureDetector.onTouchEvent(e)
                return false
            }

            override fun onTouchEvent(
                rv: RecyclerView,
                e: MotionEvent
            ) {
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            }
        })
    }

    private inner class LongPressListener : GestureDetector.SimpleOnGestureListener() {
        override fun onLongPress(e: MotionEvent) {
            // Returns null when the press lands on empty space, and then nothing is selected or
            // shown.
            val child = binding.recyclerView.findChildViewUnder(e.x, e.y)
            if (child != null) {
                val position = binding.recyclerView.getChildAdapterPosition(child)
                // Stores the selected position and redraws that row. The dismiss listener later
                // clears the selection.
                adapter.selectedPosition = position
                adapter.notifyItemChanged(position)
                // 显示气泡
                val popupView = LayoutInflater.from(requireContext())
                    .inflate(
                        R.layout.pop_delete_msg,
                        null
                    )
                // The popup is later shown below the pressed row, offset 75dp right and 16dp up,
                // with dp converted as dp*density+0.5 and then truncated. At density 2 that gives
                // 150 and -31 pixels, because toInt truncates -31.5 toward zero.
                val popupWindow = PopupWindow(
                    popupView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                popupWindow.run {
                    isOutsideTouchable = true
                    // Focusable and outside-touchable, together with a non-null background, let a
                    // tap outside close the popup, which runs SelectionResetListener.
                    isFocusable = true
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    setWindowLayoutType(WindowManager.LayoutParams.FIRST_SUB_WINDOW)
                    setOnDismissListener(SelectionResetListener(this@CollectFragment))
                }
                // A tap on the popup's main layout passes the row position and the popup to
                // DialogClickListener.
                popupView.findViewById<View>(R.id.main_layout)?.setOnClickListener(
                    DialogClickListener(
                        fragment = this@CollectFragment,
                        position = position,
                        popupWindow = popupWindow
                    )
                )
                // 显示气泡
                popupWindow.showAsDropDown(
                    child,
                    (75 * Resources.getSystem().displayMetrics.density + 0.5f).toInt(),
                    (-16 * Resources.getSystem().displayMetrics.density + 0.5f).toInt(),
                    Gravity.START
                )
            }
        }
    }
    /**
     * Runs after each page update. It ends the pull-to-refresh spinner and scrolls to the top when
     * viewModel.page is 1.
     */
    override fun invoke() {
        binding.refreshLayout.isRefreshing = false
        if (viewModel.page == 1){
            binding.recyclerView.scrollToPosition(0)
        }
    }

    override fun invoke(states: CombinedLoadStates) {
        // When a refresh starts with rows already shown, the spinner is hidden because the
        // existing content stays visible. On an empty list it keeps spinning until the pages
        // update.
        if (states.refresh is LoadState.Loading && adapter.itemCount > 0){
            binding.refreshLayout.isRefreshing = false
        }
        // A failed refresh never reaches the pages-updated callback, so the spinner must be
        // stopped here.
        if (states.refresh is LoadState.Error){
            binding.refreshLayout.isRefreshing = false
        }
    }

    /**
     * Called only for show/hide fragment transactions. Becoming visible reloads the list.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            adapter.refresh()
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes on every resume, which adds to the reloads triggered by onHiddenChanged and
        // unreadFlow.
        adapter.refresh()
    }

    companion object {
        // Flow of the enclosing MessageFragment, or null when hosted elsewhere
        fun getParentController(fragment: CollectFragment) =
            (fragment.parentFragment as? MessageFragment)?.pageFlow
    }
}
