/*
 * Shows a paged list in a RecyclerView, with pull-to-refresh, a state layout and a header that
 * shows the current year and month. The activity registers itself with the adapter as both Paging
 * listeners. The load-state callback turns the refresh spinner on or off. The pages-updated
 * callback stops the spinner and returns to the top when the first page has loaded. Loading starts
 * in a coroutine that runs only while the activity is resumed.
 */
package com.weldetra.stargirl.ui.activity

import android.graphics.Color
import android.icu.util.Calendar
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.base.BaseActivity
import app.base.FooterPagingAdapter
import app.core.AppContext
import app.ui.adapter.TransactionAdapter
import app.ui.async.GemsDetailAction
import app.ui.async.GemsDetailInitCoroutine
import app.ui.async.GemsEmptyConfigurer
import app.click.onClick
import app.click.ClickListenerWrapper
import app.viewmodel.GemsDetailPagingViewModel
import app.viewmodel.UiActionLambda
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.databinding.ActivityGemsDetailBinding

class GemsDetailActivity : BaseActivity<ActivityGemsDetailBinding>(),
    () -> Unit, (CombinedLoadStates) -> Unit {
    var year: Int = Calendar.getInstance().get(Calendar.YEAR)
    /**
     * Calendar.MONTH counts from 0 (January is 0), so 1 is added to get the month number shown in
     * timeView.
     */
    var month: Int = Calendar.getInstance().get(Calendar.MONTH) + 1
    val adapter: TransactionAdapter by lazy { TransactionAdapter() }
    val viewModel: GemsDetailPagingViewModel by viewModels()
    /**
     * Starts as -1 paired with the localized R.string.all label.
     */
    var filter: Pair<Int, String> =
        Pair(-1, AppContext.app.getString(R.string.all))

    companion object {
        const val defaultId: Int = 0
    }

    override fun setupScreen(savedInstanceState: Bundle?) {
        //透明沉浸式状态栏，状态栏字体黑色
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content draw under the status bar.
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for the statusBarColor on the next lines
        // to take effect.
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        WindowInsetsControllerCompat(
            window,
            window.decorView
        ).isAppearanceLightStatusBars = true

        binding.time.text = "$year-${month.toString().padStart(2, '0')}"
        binding.type.text = filter.second
        binding.stateLayout.setLoadState(adapter)
        adapter.addLoadStateListener(this)
        binding.stateLayout.setBuilder(GemsEmptyConfigurer(this))
        binding.refresh.setColorSchemeColors(Color.parseColor("#9FEBF5"))
        binding.refresh.setOnRefreshListener { adapter.refresh() }
        adapter.addOnPagesUpdatedListener(this)
        // The RecyclerView gets the wrapper returned by withLoadStateFooter, not adapter itself,
        // so the listeners above stay on the inner adapter.
        binding.list.adapter = adapter.withLoadStateFooter()
        // launchWhenResumed suspends the block whenever the lifecycle drops below RESUMED and
        // resumes it when the activity returns.
        lifecycleScope.launchWhenResumed { GemsDetailInitCoroutine(this@GemsDetailActivity) }
        binding.imgBack.setOnClickListener(ClickListenerWrapper(GemsDetailAction(this, 0)))
        binding.time.setOnClickListener(ClickListenerWrapper(UiActionLambda(this, 3)))
        binding.type.setOnClickListener(ClickListenerWrapper(GemsDetailAction(this, 1)))
    }

    // Load state listener of the adapter
    override fun invoke(states: CombinedLoadStates) {
        // The spinner is shown only when items are already listed, so an empty first load does not
        // show the pull-to-refresh indicator.
        if (states.refresh is LoadState.Loading) {
            if (adapter.itemCount > 0) {
                binding.refresh.isRefreshing = true
            }
        }
        // A NotLoading result is not handled here; the pages-updated callback below clears the
        // spinner in that case.
        if (states.refresh is LoadState.Error) {
            binding.refresh.isRefreshing = false
        }
    }


    // Called when the adapter's pages are updated
    override fun invoke() {
        binding.refresh.isRefreshing = false

        // Only the first page scrolls the list to the top, so loading later pages keeps the user's
        // position.
        if (viewModel.page == 1) {
            binding.list.scrollToPosition(0)
        }

    }

}
