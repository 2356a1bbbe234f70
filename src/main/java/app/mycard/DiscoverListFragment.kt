/*
 * Shows a paged chatbot list inside a swipe-refresh container, fed by a view model built from the
 * fragment's arguments. The fragment is itself both the load-state listener and the pages-updated
 * callback. The first turns the spinner on only when a reload starts over existing items and turns
 * it off on errors. The second turns it off and scrolls to the top on page 1. Reloads come from
 * pull-down, LocalData.momentSignal and the activity's MainViewModel events.
 */
package app.mycard

import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.base.BaseFragment
import app.base.withLoadStateFooter
import app.prefs.LocalData
import app.ui.adapter.ChatbotListAdapter
import app.viewmodel.DiscoverListViewModel
import app.viewmodel.MainViewModel
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.databinding.FragmentDiscoverListBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class DiscoverListFragment : BaseFragment<FragmentDiscoverListBinding>(), () -> Unit,
    (CombinedLoadStates) -> Unit {

    private val viewModel by viewModels<DiscoverListViewModel>(
        ownerProducer = { this },
        factoryProducer = {
            viewModelFactory {
                // Scoped to this fragment, so each instance keeps its own paging state; the
                // arguments Bundle is passed as is and may be null.
                initializer { DiscoverListViewModel(arguments) }
            }
        }
    )

    /**
     * Activity-scoped, so events emitted there reach this fragment and any sibling sharing the
     * activity.
     */
    private val sourceViewModel by activityViewModels<MainViewModel>()

    val adapter by lazy {
        ChatbotListAdapter().apply {
            onTagClick = (ReceiveEditClickListener(this@DiscoverListFragment))
            touchListener = SendTouchListener(this@DiscoverListFragment)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.container.setLoadState(adapter)
        adapter.addLoadStateListener(this)
        binding.container.setBuilder {
            this.emptyText = getString(R.string.empty_discover)
            this.onButtonClick = DialogActions(this@DiscoverListFragment)
            this.onRetry = MsgCenterPagingSourceFactory(this@DiscoverListFragment)
        }

        // 设置 SwipeRefreshLayout 的颜色
        binding.refreshLayout.setColorSchemeColors(Color.parseColor("#AB61DD"))
        // 设置 SwipeRefreshLayout 的下拉刷新监听器，当用户下拉刷新时，调用 adapter.refresh() 方法刷新数据
        binding.refreshLayout.setOnRefreshListener { adapter.refresh() }  // 刷新列表
        adapter.addOnPagesUpdatedListener(this)
        doOnViewDestroy {
            adapter.removeLoadStateListener(this@DiscoverListFragment)
            adapter.removeOnPagesUpdatedListener(this@DiscoverListFragment)
        }
        binding.recyclerView.adapter = adapter.withLoadStateFooter()
        // The scene signal only rebinds current rows without reloading, while the moment signal
        // below refetches pages.
        viewLifecycleOwner.lifecycleScope.launch { LocalData.sceneSignal.collectLatest { adapter.notifyDataSetChanged() } }
        viewLifecycleOwner.lifecycleScope.launch { LocalData.momentSignal.collectLatest { adapter.refresh() } }
        // Collection pauses while not resumed; collectLatest drops an unfinished submitData when
        // newer PagingData arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.pagingData.collectLatest {
                adapter.submitData(it)
            }

        }
        // 收集sourceViewModel的事件，当事件发生时，清空错误状态，并强制重新加载数据。
        viewLifecycleOwner.lifecycleScope.launch {
            sourceViewModel.events.collectLatest {
                binding.container.reset()
                adapter.refresh()
            }
        }
    }



    // 当加载状态改变时，调用此方法。如果加载状态为刷新，且适配器中的项目数量大于0，则显示刷新布局。
    override fun invoke(loadStates: CombinedLoadStates) {
        // With zero items the spinner stays off, so a first load shows no pull indicator.
        if (loadStates.refresh is LoadState.Loading && adapter.itemCount > 0) {
            binding.refreshLayout.isRefreshing = true
        }

        // 刷新出错时，隐藏刷新布局。
        if (loadStates.refresh is LoadState.Error) {
            binding.refreshLayout.isRefreshing = false
        }

    }

    /**
     * 当分页数据更新后，隐藏刷新布局；如果当前是第一页，则滚动到列表的顶部。
     */
    override fun invoke() {
        binding.refreshLayout.isRefreshing = false

        // Later pages keep the scroll position; only when page is 1 does the list jump to the top.
        if (viewModel.page == 1) {
            binding.recyclerView.scrollToPosition(0)
        }
    }
}
