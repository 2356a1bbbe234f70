/*
 * Shows a paged list of chat conversations by feeding PagingData from the activity-scoped
 * ChattingMsgViewModel into MsgListAdapter, and asks the adapter to refresh whenever the unread
 * flow emits, the fragment resumes or it becomes visible again. The fragment itself serves as the
 * adapter's load-state listener and as its pages-updated listener, and these two invoke overloads
 * stop the swipe-refresh spinner. Scroll state is pushed to the parent MessageFragment's pageFlow.
 * A long press on an idle list marks the pressed item as selected and opens a delete popup
 * anchored to it.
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
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.core.os.bundleOf
import androidx.core.view.GestureDetectorCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.base.withFooter
import app.ui.adapter.MsgListAdapter
import app.viewmodel.ChattingMsgViewModel
import app.viewmodel.MessageViewModel
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.databinding.FragmentMsgListBinding
import com.weldetra.stargirl.ui.activity.ConversationActivity
import kotlinx.coroutines.flow.collectLatest

/**
 * Implementing both function types lets `this` be passed directly to addOnPagesUpdatedListener and
 * addLoadStateListener.
 */
class MsgListFragment : BaseFragment<FragmentMsgListBinding>(), () -> Unit, (CombinedLoadStates) -> Unit
{
    val msgAdapter: MsgListAdapter by lazy { MsgListAdapter() }
    
    private val listViewModel: ChattingMsgViewModel by activityViewModels()
    private val stateViewModel: MessageViewModel by activityViewModels()
    
    override fun initView(savedInstanceState: Bundle?)
    {
        binding.loadingLayout.setLoadState(msgAdapter)
        msgAdapter.addLoadStateListener(this)
        
        binding.loadingLayout.setBuilder {
            emptyText = getString(R.string.empty_chat)
            buttonText = getString(R.string.go_chat)
            onButtonClick = OpenMainPageAction(this@MsgListFragment)
            onRetry = RefreshAction3(this@MsgListFragment)
        }
        binding.refreshLayout.setColorSchemeColors(Color.parseColor("#AB61DD"))
        // A swipe only requests a reload, and the spinner is turned off later by one of the two
        // invoke callbacks.
        binding.refreshLayout.setOnRefreshListener {
            msgAdapter.refresh()
        }
        
        msgAdapter.addOnPagesUpdatedListener(this)
        doOnViewDestroy {
            msgAdapter.removeLoadStateListener(this@MsgListFragment)
            msgAdapter.removeOnPagesUpdatedListener(this@MsgListFragment)
        }
        binding.rv.adapter = msgAdapter.withFooter()
        
        // launchWhenResumed pauses collection while the view is below the resumed state, and
        // collectLatest cancels a pending submitData when a newer PagingData arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed { 
            listViewModel.flow.collectLatest { pagingData ->
                msgAdapter.submitData(pagingData)
            }
        }
        
        binding.rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when(newState) {
                    // Idle reports true and both dragging and settling report false, so the parent
                    // sees the list as at rest only after motion fully stops; with no
                    // MessageFragment parent the safe call makes this do nothing.
                    RecyclerView.SCROLL_STATE_IDLE -> { parentCallback?.tryEmit(true) }
                    RecyclerView.SCROLL_STATE_DRAGGING -> { parentCallback?.tryEmit(false) }
                    RecyclerView.SCROLL_STATE_SETTLING -> { parentCallback?.tryEmit(false) }
                }
            }
        })
        
        msgAdapter.onChatClick = { 
            startActivity(Intent(context, ConversationActivity::class.java).apply {
                // The clicked item's value travels to ConversationActivity under the "bot_id"
                // extra.
                putExtras(bundleOf("bot_id" to it))
            })
        }
        
        viewLifecycleOwner.lifecycleScope.launchWhenResumed { 
            // The unread value itself is ignored, and every emission just reloads the list.
            stateViewModel.unreadFlow.collectLatest { unread ->
                msgAdapter.refresh()
            }
        }
        
        // Long press on an idle list shows the delete popup for the pressed item
        binding.rv.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                // Only an idle list feeds the detector, so a long press during a fling or drag
                // never opens the popup. Returning false in every case leaves normal touch
                // handling to RecyclerView.
                if (rv.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                    return false
                }
                gestureDetector.onTouchEvent(e)
                return false
            }
            
            val gestureDetector = GestureDetectorCompat(requireContext(), object : GestureDetector.SimpleOnGestureListener() {
                override fun onLongPress(e: MotionEvent) {
                    // findChildViewUnder returns null when the press lands between items, and then
                    // nothing happens.
                    val childView = binding.rv.findChildViewUnder(e.x, e.y)
                    if (childView != null) {
                        val adapterPos = binding.rv.getChildAdapterPosition(childView)
                        // The selection is stored on the adapter, and notifyItemChanged rebinds
                        // that row so it can draw the selected state.
                        msgAdapter.selectedPosition = adapterPos
                        msgAdapter.notifyItemChanged(adapterPos)
                        // The popup is later shown below childView, offset by 75dp horizontally
                        // and -16dp vertically, converted with +0.5 and toInt; for example, at
                        // density 2.0 the offsets are 150 and -31, because -31.5 truncates toward
                        // zero.
                        val popView = LayoutInflater.from(requireContext())
                            .inflate(R.layout.pop_delete_msg, null)
                        val popupWindow = PopupWindow(popView, WRAP_CONTENT, WRAP_CONTENT).apply {
                            isOutsideTouchable = true
                            // Being focusable and outside-touchable lets a tap outside the popup
                            // or the back key dismiss it, which runs PopupDismissListener.
                            isFocusable = true
                            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            windowLayoutType = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL
                            setOnDismissListener(PopupDismissListener(this@MsgListFragment))
                        }

                        // 设置弹出窗口内部交互
                        popView.findViewById<View>(R.id.main_layout)?.setOnClickListener(
                            DeleteMsgClick(this@MsgListFragment, adapterPos, popupWindow)
                        )

                        // 显示弹出窗口
                        popupWindow.showAsDropDown(
                            childView,
                            (75 * Resources.getSystem().displayMetrics.density + 0.5f).toInt(),
                            (-16 * Resources.getSystem().displayMetrics.density + 0.5f).toInt(),
                            Gravity.START
                        )
                    }
                }
            })
            
            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
            
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        })
    }
    
    // Scroll idle state reported to the parent MessageFragment, if any
    private val parentCallback
        get() = (parentFragment as? MessageFragment)?.pageFlow
    
    override fun invoke(it: CombinedLoadStates) {
        // A refresh that starts while rows are already shown stops the spinner at once; on a first
        // load with no items the spinner keeps going until pages arrive.
        if (it.refresh is LoadState.Loading && msgAdapter.itemCount > 0) {
            binding.refreshLayout.isRefreshing = false
        }
    
        // A failed refresh also stops the spinner, since no page update will follow to do it.
        if (it.refresh is LoadState.Error) {
            binding.refreshLayout.isRefreshing = false
        }
    }
    
    // With show/hide fragment switching, becoming visible again triggers a reload.
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            msgAdapter.refresh()
        }
    }
    
    // This also reloads on every return to the fragment, for example after leaving
    // ConversationActivity.
    override fun onResume() {
        super.onResume()
        msgAdapter.refresh()
    }
    
    // Pages-updated listener: stops the spinner, and when the view model reports page 1 it jumps
    // to the top so a fresh first page is seen from its start.
    override fun invoke() {
        binding.refreshLayout.isRefreshing = false
        val currentPage = listViewModel.currentPage
        if (currentPage == 1) {
            binding.rv.scrollToPosition(0)
        }
    }
    
    
}
