/*
 * Lists the user's role cards page by page with pull-to-refresh. CardPagingSource stores the page
 * number of each fetch in currentPage. The activity registers itself as the adapter's
 * pages-updated and load-state callbacks. Its two invoke methods stop the refresh spinner and
 * return to the top after a first-page load. Unlike the message list, this screen never refreshes
 * on resume, and the page stream is cached in lifecycleScope.
 */
package com.weldetra.stargirl.ui.activity

import android.graphics.Color
import android.os.Bundle
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.base.BaseActivity
import app.base.PagedSource
import app.click.ClickListenerWrapper
import app.net.ApiProvider
import app.ui.async.MyAlbumInitTask
import app.ui.async.MyAlbumLoadingBuilder
import app.viewmodel.ClickHandler
import com.weldetra.stargirl.data.MomentCard
import com.weldetra.stargirl.databinding.ActivityMyAlbumBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MyAlbumActivity : BaseActivity<ActivityMyAlbumBinding>(),
    () -> Unit, (CombinedLoadStates) -> Unit {

    companion object {
        const val INITIAL_VALUE = 0
    }

    val pagingFlow by lazy {
        // Each page and the initial load hold 20 cards. With prefetchDistance 1, page 2 is
        // requested only when item 19 of the first 20 comes into view.
        Pager(
            config = PagingConfig(
                pageSize = 20,
                enablePlaceholders = false,
                initialLoadSize = 20,
                prefetchDistance = 1
            ),
            pagingSourceFactory = { CardPagingSource() }
        ).flow.cachedIn(lifecycleScope)
    }

    val adapter by lazy(MyAlbumAdapterProvider(this))

    /**
     * Holds the page number of the latest fetch, for example 2 after the second page loads and 1
     * again after a refresh.
     */
    var currentPage = 1

    override fun setupScreen(savedInstanceState: Bundle?) {
        // 设置窗口属性 - 透明状态栏，内容延伸到状态栏下方
        with(window) {
            clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            decorView.systemUiVisibility =
                android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = android.graphics.Color.TRANSPARENT
        }
        // Setting isAppearanceLightStatusBars to true makes the status bar icons dark.
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true

        binding.imageBack.setOnClickListener(ClickListenerWrapper(ClickHandler(this, 7)))

        // 设置加载状态布局
        binding.stateLayout.setLoadState(adapter)
        // This listener lets a failed refresh still clear the spinner, because an error brings no
        // pages update.
        adapter.addLoadStateListener(this)
        binding.stateLayout.setBuilder(MyAlbumLoadingBuilder(this))

        // 设置下拉刷新颜色
        binding.refreshLayout.setColorSchemeColors(Color.parseColor("#FFDF59BD"))
        binding.refreshLayout.setOnRefreshListener { adapter.refresh() }

        // Each pages update calls invoke(), which stops the refresh indicator.
        adapter.addOnPagesUpdatedListener(this)

        // Cards can scroll through the list's padding instead of being clipped at it.
        binding.recycleList.clipToPadding = false
        binding.recycleList.adapter = adapter.withLoadStateFooter()

        // The collector is suspended whenever the activity drops below the resumed state.
        lifecycleScope.launchWhenResumed { MyAlbumInitTask(this@MyAlbumActivity).run() }

    }

    /**
     * The back button (ClickHandler kind 7).
     */
    fun onActionClick() = finish()

    override fun invoke() {
        binding.refreshLayout.isRefreshing = false
        // 列表滚动到顶部
        if (currentPage == 1) {
            binding.recycleList.scrollToPosition(0)
        }
    }

    override fun invoke(state: CombinedLoadStates) {
        // Append errors are ignored here; only a failed refresh stops the spinner.
        if (state.refresh is LoadState.Error) {
            binding.refreshLayout
                .isRefreshing = false
        }
    }

    inner class CardPagingSource : PagedSource<MomentCard>() {
        override suspend fun fetchPage(page: Int, pageSize: Int): List<MomentCard> {
            return withContext(Dispatchers.IO) {
                // The page is recorded before the request, so a failed call still updates
                // currentPage.
                currentPage = page
                val data = mapOf(
                    "page" to page,
                    "size" to pageSize
                )
                // Null response data gives an empty page instead of an error.
                ApiProvider.mainApi.getMyRoleCardList(data).data ?: emptyList()
            }
        }
    }
}
