/*
 * Shows a paged list of generation tasks inside a fragment, with pull-to-refresh and an empty or
 * error state. A Pager built on the inner TaskPagingSource fetches pages from the task-list API,
 * caches them in the fragment's lifecycleScope, and initView collects them into GenTaskAdapter.
 * The fragment registers itself as both the adapter's load-state listener and its pages-updated
 * listener, so the two invoke overloads drive the refresh spinner and the scroll position.
 * currentPage is written by the paging source and read after each page update. Adapter callbacks
 * delete a task, open the download, edit or report screens.
 */
package app.aiimage.callbacks

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.base.BaseFragment
import app.base.PagedSource
import app.ktx.launchLoading
import app.net.ApiProvider
import aiimage.ui.GenTaskAdapter
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.bean.GenTaskData
import com.weldetra.stargirl.databinding.FragmentAiTaskBinding
import com.weldetra.stargirl.ui.activity.ReportActivity
import com.weldetra.stargirl.ui.activity.aiimg.AiDownloadActivity
import com.weldetra.stargirl.ui.activity.aiimg.AiImageActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AiTaskFragment : BaseFragment<FragmentAiTaskBinding>(), () -> Unit, (CombinedLoadStates) -> Unit {

    /**
     * Page number of the most recent fetchPage call, set on the IO dispatcher and read in invoke()
     * to tell a first-page load from an append.
     */
    var currentPage = 1

    private val adapter: GenTaskAdapter by lazy(::GenTaskAdapter)

    /**
     * Built lazily on first access; cachedIn uses the fragment's scope rather than the view's, so
     * a new view's collector gets the cached pages instead of a fresh Pager.
     */
    private val pagingFlow by lazy {
        // initialLoadSize equals pageSize, so the first load is exactly one 20-item page, and
        // prefetchDistance 1 requests the next page only when within one item of the end.
        val pager = Pager(
            PagingConfig(
                pageSize = 20,
                prefetchDistance = 1,
                enablePlaceholders = false,
                initialLoadSize = 20
            )
        ) {
            // Called again on every refresh, giving each invalidation a new TaskPagingSource.
            TaskPagingSource() }
        pager.flow.cachedIn(lifecycleScope)
    }
    override fun initView(savedInstanceState: Bundle?) {

        binding.loading.setLoadState(adapter)
        // Routes load-state changes to invoke(CombinedLoadStates).
        adapter.addLoadStateListener(this)
        binding.loading.setBuilder {
            emptyText = getString(R.string.empty_ai_task)
            buttonText = getString(R.string.generate)
            onButtonClick = {
                val intent = Intent(context, AiImageActivity::class.java).apply {
                    // CLEAR_TOP with SINGLE_TOP reuses an existing AiImageActivity in the task
                    // instead of stacking a new one.
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)


                    putExtras(bundleOf())
                }
                startActivity(intent)
            }
            onRetry = { adapter.refresh() }
        }

        binding.refresh.setColorSchemeColors(Color.parseColor("#BC87DF"))
        binding.refresh.setOnRefreshListener { adapter.refresh() }
        // Routes page updates to invoke().
        adapter.addOnPagesUpdatedListener(this)
        doOnViewDestroy {
            adapter.removeLoadStateListener(this@AiTaskFragment)
            adapter.removeOnPagesUpdatedListener(this@AiTaskFragment)
        }

        binding.list.clipToPadding = false
        binding.list.adapter = adapter.withLoadStateFooter()
            // Runs in the view's lifecycle scope, so collection stops with the view; collectLatest
            // cancels a pending submitData when newer PagingData arrives.
            viewLifecycleOwner.lifecycleScope.launch {
                pagingFlow.collectLatest { adapter.submitData(it) }
            }

        adapter.onDeleteClick = {
            launchLoading(viewLifecycleOwner.lifecycleScope) {
                val params = mapOf("task_id" to it)
                val response = ApiProvider.mainApi.deleteTask(params)
                // The list reloads only when the API reports code 1; any other code leaves it
                // unchanged.
                if (response.code == 1) {
                    adapter.refresh()
                }
            }
        }
        adapter.onItemSuccessClick = {
            val intent = Intent(context, AiDownloadActivity::class.java).apply {
                putExtras(bundleOf("ai_download_data" to it))
            }
            startActivity(intent)
        }
        adapter.onEditClick = {
            val intent = Intent(context, AiImageActivity::class.java).apply {


                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                putExtras(bundleOf("ai_img_edit_data" to it))
            }
            startActivity(intent)
        }

        adapter.onReportClick = {
            startActivity(Intent(context, ReportActivity::class.java).apply {
                putExtras(bundleOf("task_id" to it))
            })
        }
    }

    // Pages updated: stop the refresh indicator and return to the top after loading the first page
    override fun invoke() {
        binding.refresh.isRefreshing = false
        // currentPage is 1 only when the latest fetch was a first page. After scrolling loads page
        // 3 it is 3, so the position stays; a pull-to-refresh fetches page 1 again and the list
        // jumps to the top.
        if(currentPage == 1) {
            binding.list.scrollToPosition(0)
        }
    }

    override fun invoke(loadStates: CombinedLoadStates) {
        // The spinner shows only if items are already visible, so an empty list's first load
        // relies on the loading view; success is cleared in invoke().
        if (loadStates.refresh is LoadState.Loading && adapter.itemCount > 0) {
            binding.refresh.isRefreshing = true
        }
        if (loadStates.refresh is LoadState.Error) {
            binding.refresh.isRefreshing = false
        }
    }

    /**
     * Inner so it can read the fragment's arguments and write currentPage.
     */
    inner class TaskPagingSource : PagedSource<GenTaskData>() {
        override suspend fun fetchPage(page: Int, pageSize: Int): List<GenTaskData> {
            return withContext(Dispatchers.IO) {
                currentPage = page
                // A status of -2 is left out. With no arguments it is also left out, but a
                // missing key reads as 0. For example, status 3 sends 3.
                val status = if (arguments?.getInt("status") != -2) {
                    arguments?.getInt("status")
                } else null
                val map = mutableMapOf("page" to page, "size" to pageSize)
                status?.let { map["status"] = it }
                val data = ApiProvider.mainApi.getGenTaskList(map).data
                // A null response body becomes an empty page.
                data ?: emptyList()
            }
        }
    }

}
