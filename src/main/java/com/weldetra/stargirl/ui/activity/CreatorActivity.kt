/*
 * Shows a creator's header and a paged, pull-to-refresh list of their chatbots. The activity is
 * itself the paging adapter's load-state listener and pages-updated listener. setupScreen wires
 * the adapter to the loading layout, refresh layout and recycler view. It then collects the view
 * model's paging flow while resumed, and its creator info for the header.
 */
package com.weldetra.stargirl.ui.activity

import android.graphics.Color
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.base.BaseActivity
import app.base.loadStateFooter
import app.ktx.loadImage
import app.ui.adapter.ChatbotListAdapter
import app.ui.helper.clickWithTrack
import app.viewmodel.CreatorViewModel
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.databinding.ActivityCreatorBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The two function types let this one instance be passed to addLoadStateListener and
 * addOnPagesUpdatedListener.
 */
class CreatorActivity : BaseActivity<ActivityCreatorBinding>(),
    (CombinedLoadStates) -> Unit,
    () -> Unit {

    private val viewModel by viewModels<CreatorViewModel>(extrasProducer = { this.defaultViewModelCreationExtras }) {
        viewModelFactory {
            initializer(CreatorViewModelInitializer(this@CreatorActivity))
        }
    }

    private val pagingAdapter: ChatbotListAdapter by lazy {
        ChatbotListAdapter().apply {
            onTagClick = CreatorTagSearchHandler(this@CreatorActivity)
            onItemClick = CreatorChatbotClickHandler(this@CreatorActivity)
        }
    }

    // Load state listener of the paging adapter
    override fun invoke(state: CombinedLoadStates) {
        // The spinner is shown only for a reload of a list that already has items, so a first load
        // with zero items does not start it.
        if (state.refresh is LoadState.Loading && pagingAdapter.itemCount > 0) {
            binding.refreshLayout.isRefreshing = true
        }

        // An error ends a refresh without new pages, so the spinner is cleared here; after a
        // successful load the pages-updated callback clears it.
        if (state.refresh is LoadState.Error) {
            binding.refreshLayout.isRefreshing = false
        }
    }

    override fun setupScreen(savedInstanceState: Bundle?) {
        binding.backLayout.clickWithTrack()
        binding.loadingLayout.setLoadState(pagingAdapter)
        pagingAdapter.addLoadStateListener(this)

        binding.loadingLayout.setBuilder {
            emptyText = getString(R.string.empty_creator)
            showButton = false
            onRetry = CreatorRefreshHandler(this@CreatorActivity)
        }

        binding.refreshLayout.setColorSchemeColors(Color.parseColor("#AB61DD"))
        binding.refreshLayout.setOnRefreshListener {
            pagingAdapter.refresh()
        }

        pagingAdapter.addOnPagesUpdatedListener(this)
        // The recycler view gets the footer-wrapped adapter, not pagingAdapter itself.
        binding.rv.adapter = pagingAdapter.loadStateFooter()

        lifecycleScope.launchWhenResumed {
            // collectLatest cancels a pending submitData when a newer PagingData arrives.
            viewModel.pagingFlow.collectLatest {
                pagingAdapter.submitData(it)
            }
        }

        lifecycleScope.launch {
            viewModel.creatorInfo.collectLatest {
                // Null creator info leaves the header as it is.
                if (it == null) return@collectLatest
                binding.avatar.loadImage(it.headImg, R.drawable.holder_bot_avatar)
                binding.name.text = it.name
                binding.count.text = getString(R.string.create_count, it.botCount)
            }
        }
    }

    // Pages updated listener of the paging adapter
    override fun invoke() {
        binding.refreshLayout.isRefreshing = false
        // The list jumps to the top only when currentPage is back at DEFAULT_INDEX, which keeps
        // the scroll position when later pages load.
        if (viewModel.currentPage == DEFAULT_INDEX) {
            binding.rv.scrollToPosition(0)
        }
    }

    companion object {
        private const val DEFAULT_INDEX = 1
    }
}
