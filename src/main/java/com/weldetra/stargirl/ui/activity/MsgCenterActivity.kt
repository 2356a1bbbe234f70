/*
 * Shows a paged message list with pull-to-refresh and a title that carries the unread count.
 * MsgCenterPagingSource records the page number of each fetch in currentPage. The activity
 * registers itself as the adapter's pages-updated callback and its load-state callback. Its two
 * invoke methods stop the refresh spinner and jump back to the top after a first-page load. Every
 * onResume reloads the unread count and refreshes the adapter, so the list restarts from the first
 * page each time the screen comes back.
 */
package com.weldetra.stargirl.ui.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.base.BaseActivity
import app.base.PagedSource
import app.click.ClickListenerWrapper
import app.coroutine.launchSafely
import app.net.ApiProvider
import app.ui.adapter.MsgCenterAdapter
import app.ui.async.MsgCenterEmptyConfigurer
import app.ui.async.MsgCenterListCollector
import app.viewmodel.ClickHandler
import app.viewmodel.UiActionLambda
import app.viewmodel.ViewActionLambda
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.data.MsgCenter
import com.weldetra.stargirl.databinding.ActivityMsgCenterBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MsgCenterActivity : BaseActivity<ActivityMsgCenterBinding>(),
    () -> Unit, (CombinedLoadStates) -> Unit {

    val adapter by lazy { MsgCenterAdapter() }

    /**
     * Pages hold 20 items and the first load also asks for 20. With prefetchDistance 1, the next
     * page is requested only when the user is within one item of the end, for example at item 19
     * of the first 20.
     */
    val pagingFlow by lazy {
        Pager(
            config = PagingConfig(
                pageSize = 20,
                enablePlaceholders = false,
                initialLoadSize = 20,
                prefetchDistance = 1
            ),
            pagingSourceFactory = MsgCenterAdapterFactory(this)
        ).flow
    }

     /**
      * Holds the page number of the latest fetch, for example 1 after a refresh and 2 once the
      * second page has loaded. invoke() reads it to tell a fresh first page from an appended one.
      */
     var currentPage = 1

    override fun setupScreen(savedInstanceState: Bundle?) {
        // 沉浸式状态栏 + 深色状态栏文字
        with(window) {
            clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            decorView.systemUiVisibility =
                android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window paint the status bar itself, so
            // the transparent statusBarColor below takes effect.
            addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = android.graphics.Color.TRANSPARENT
        }
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true

        // 设置加载状态布局
        binding.stateLayout.setLoadState(adapter)
        // The activity listens to load states so that a failed refresh can still stop the spinner,
        // because a failure brings no pages update.
        adapter.addLoadStateListener(this)
        binding.stateLayout.setBuilder(MsgCenterEmptyConfigurer(this))
        // 设置下拉刷新颜色
        binding.refresh.setColorSchemeColors(Color.parseColor("#FFDF59BD"))
        binding.refresh.setOnRefreshListener(androidx.paging.c(this, 11))
        // Each pages update calls invoke(), which ends the refresh indicator.
        adapter.addOnPagesUpdatedListener(this)

        // With clipToPadding off, items scroll through the list's padding instead of being cut at
        // its edge.
        binding.list.clipToPadding = false
        binding.list.adapter = adapter.withLoadStateFooter()
        // The collector is suspended whenever the activity drops below the resumed state.
        lifecycleScope.launchWhenResumed { MsgCenterListCollector(this@MsgCenterActivity).collect() }
        // The delete popup reports through onDeleteClick with the message id.
        adapter.onDeleteClick = { UiActionLambda(this, 6).invoke(it) }
        binding.imgBack.setOnClickListener(ClickListenerWrapper(ViewActionLambda(this, 5)))
        binding.toggleClear.setOnClickListener(ClickListenerWrapper(ClickHandler(this, 6)))
    }

    override fun onResume() {
        super.onResume()
        // Both calls run on every resume, including the first, so the count and the list reload
        // each time the screen returns.
        loadUnreadCount()
        adapter.refresh()
    }

    @SuppressLint("SetTextI18n")
    fun loadUnreadCount() {
        launchSafely(lifecycleScope) {
            // Null response data or a missing "unread_num" key counts as 0 unread.
            val unreadNum = ApiProvider.mainApi.getUnreadMessageNum().data?.get("unread_num") ?: 0
            // With 3 unread, the title is the msg_center string followed by 3 and toggleClear is
            // selected. A count of 0 or less leaves it unselected and restores the plain title.
            binding.title.text = getString(R.string.msg_center) + unreadNum
            binding.toggleClear.isSelected = unreadNum > 0
            if (unreadNum <= 0) {
                binding.title.text = getString(R.string.msg_center)
            }
        }
    }

    override fun invoke() {
        binding.refresh.isRefreshing = false
        // 列表滚动到顶部
        if (currentPage == 1) {
            binding.list.scrollToPosition(0)
        }
    }

    override fun invoke(p1: CombinedLoadStates) {
        // Only refresh errors are handled here; append errors leave the spinner as it is.
        if (p1.refresh is LoadState.Error) {
            binding.refresh
                .isRefreshing = false
        }
    }

    inner class MsgCenterPagingSource : PagedSource<MsgCenter>() {
        override suspend fun fetchPage(page: Int, pageSize: Int): List<MsgCenter> {
            return withContext(Dispatchers.IO) {
                // The page is recorded before the request, so currentPage changes even if the call
                // fails.
                currentPage = page
                val data = mapOf(
                    "page" to page,
                    "size" to pageSize
                )
                // Null response data gives an empty page instead of an error.
                ApiProvider.mainApi.getMessageList(data).data?.list ?: emptyList()
            }
        }
    }
}
