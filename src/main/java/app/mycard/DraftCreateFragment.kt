/*
 * Shows a paged, pull-to-refresh list of cached bot drafts from the local database. A Pager over
 * the cache paging source loads pages of 20. It is collected into CreateJalroRexAdapter while the
 * view is resumed. Load-state callbacks drive the refresh spinner, and both empty-state actions
 * navigate back.
 */
package app.mycard

import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.base.BaseFragment
import app.base.withFooter
import app.ui.adapter.CreateJalroRexAdapter
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.databinding.FragmentCreateDraftBinding
import kotlinx.coroutines.flow.collectLatest

class DraftCreateFragment : BaseFragment<FragmentCreateDraftBinding>() {

    /**
     * cachedIn keeps loaded pages in the fragment's lifecycle scope, so collecting again after a
     * pause reuses them rather than reloading.
     */
    private val pagingFlow by lazy {
        Pager(
            PagingConfig(pageSize = 20),
            pagingSourceFactory = DatabaseProvider::provideJalroRexDataSource
        ).flow.cachedIn(lifecycleScope)
    }

    val adapter by lazy {
        CreateJalroRexAdapter()
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.container.setLoadState(adapter)
        val loadStateListener: (CombinedLoadStates) -> Unit = { loadState ->
            when (loadState.refresh) {
                is LoadState.Loading -> {
                    // The spinner only shows when refreshing a non-empty list; the first load is
                    // left to the container bound by setLoadState.
                    if (adapter.itemCount > 0) {
                        binding.refreshLayout.isRefreshing = true
                    }
                }

                is LoadState.Error -> {
                    binding.refreshLayout.isRefreshing = false
                }

                else -> {}
            }
        }
        adapter.addLoadStateListener(loadStateListener)
        binding.container.setBuilder {
            emptyText = getString(R.string.empty_create_bot)
            buttonText = getString(R.string.create_a_role)
            onRetry = {
                navigateBack()
            }
            onButtonClick = {
                navigateBack()
            }
        }
        binding.refreshLayout.setColorSchemeColors(Color.parseColor("#AB61DD"))
        binding.refreshLayout.setOnRefreshListener {
            adapter.refresh()
        }
        // Any page update stops the spinner, which covers successful refreshes that the listener
        // above ignores.
        val pagesUpdatedListener: () -> Unit = {
            binding.refreshLayout.isRefreshing = false
        }
        adapter.addOnPagesUpdatedListener(pagesUpdatedListener)
        doOnViewDestroy {
            adapter.removeLoadStateListener(loadStateListener)
            adapter.removeOnPagesUpdatedListener(pagesUpdatedListener)
        }
        binding.recyclerView.adapter = adapter.withFooter()
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            // collectLatest drops submission of an older PagingData as soon as a newer one
            // arrives.
            pagingFlow.collectLatest {
                adapter.submitData(it)
            }
        }
    }

    /** The empty list's buttons open the create wizard. */
    private fun navigateBack() = OpenCreateBotAction(this)()
}

/** The name under which the my-bots helpers know the draft list. */
typealias CreateDraftFragment = DraftCreateFragment
