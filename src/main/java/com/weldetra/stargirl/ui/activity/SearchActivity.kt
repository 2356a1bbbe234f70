/*
 * Drives a search screen that switches between two panels: a search panel with saved keyword
 * history and suggested keywords, and a state panel with paged chatbot results. Typed queries,
 * tapped history or suggestions, and a tag passed in the intent all end the same way: the search
 * panel is hidden, the state panel is shown, and PagingData is fed into pagingAdapter from
 * ResultSequence or from the view model's chatbots flow. The activity is itself the load-state
 * listener and the pages-updated listener for that adapter, and these keep the pull-to-refresh
 * spinner in step. History lives in viewModel.hotKeywords and is mirrored to LocalData. After each
 * change, refreshHistory and updateRecyclerViewHeight must run so that the chips and their
 * container height match.
 */
package com.weldetra.stargirl.ui.activity

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.base.BaseActivity
import app.base.withFooter
import app.click.onClick
import app.prefs.LocalData
import app.ui.adapter.ChatbotListAdapter
import app.ui.adapter.SearchHistoryAdapter
import app.ui.adapter.SearchHotAdapter
import app.viewmodel.SearchViewModel
import com.aboutai.startgirl2025.R
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.weldetra.stargirl.data.ChatbotTag
import com.weldetra.stargirl.databinding.ActivitySearchBinding
import kotlinx.coroutines.flow.collectLatest
import app.ui.async.SearchHotTask
import kotlinx.coroutines.launch

/**
 * Implements () -> Unit so the activity can be passed to addOnPagesUpdatedListener, and
 * (CombinedLoadStates) -> Unit so it can be passed to addLoadStateListener; the two invoke
 * overrides below are those callbacks.
 */
class SearchActivity : BaseActivity<ActivitySearchBinding>(),
    () -> Unit, (CombinedLoadStates) -> Unit {

    /**
     * Taken from the "role_tag" extra; startTagSearch does nothing while it is null.
     */
    var selectedTag: ChatbotTag? = null
    val historyAdapter: SearchHistoryAdapter by lazy {
        SearchHistoryAdapter()
    }
    var searchPending = false
    val resultAdapter by lazy {
        SearchHotAdapter()
    }
    /**
     * Adapter for the result list in the state panel; both click handlers receive this activity so
     * they can act on the screen.
     */
    val pagingAdapter by lazy {
        ChatbotListAdapter().apply {
            onTagClick = SearchTagSelectedHandler(this@SearchActivity)
            onItemClick = ChatbotItemClickHandler(this@SearchActivity)
        }
    }
    val viewModel by viewModels<SearchViewModel>()
    /**
     * Read once from the intent; a tag search starts at launch only when this is true and a tag
     * was passed in.
     */
    val tagSearchFlag: Boolean by lazy {
        intent.getBooleanExtra("tag_search", false)
    }
    /**
     * Lays history chips left to right and wraps them onto new rows, so the list height grows with
     * the number of keywords.
     */
    val flexLayoutManager by lazy {
        FlexboxLayoutManager(this).apply {
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.FLEX_START
        }
    }
    /**
     * Enabled from the start and registered with the dispatcher in setupScreen.
     */
    val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Leave the results first and return to the search screen
            if (binding.stateLayout.isVisible) {
                binding.stateLayout.isGone = true
                binding.searchLayout.isVisible = true
                // Posted so the history list is refreshed and resized after it is visible again
                // and can be measured.
                binding.listHis.post {
                    refreshHistory()
                    updateRecyclerViewHeight()
                }
            } else {
                // Disabling itself before dispatching again lets the next callback or the default
                // handler close the activity instead of coming back here.
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    override fun setupScreen(savedInstanceState: Bundle?) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        WindowInsetsControllerCompat(
            window,
            window.decorView
        ).isAppearanceLightStatusBars = true
        // May stay null, and then no tag search is started.
        selectedTag = intent.getParcelableExtra("role_tag")
        binding.imgBack.onClick {
            finish()
        }
        onBackPressedDispatcher.addCallback(this ,backPressedCallback)
        binding.imgSearch.onClick {
            submitSearch(this)
        }
        binding.btnRefresh.onClick {
            lifecycleScope.launch { SearchHotTask(this@SearchActivity).run() }
        }
        // Toggles the history list between WRAP_CONTENT and the fixed collapsed height; the icon
        // follows the new state.
        binding.expand.onClick {
            this.viewModel.isExpanded = !this.viewModel.isExpanded
            updateRecyclerViewHeight()
            refreshHistory()
            binding.expand.setImageResource(
                if (this.viewModel.isExpanded) R.drawable.zk
            else  R.drawable.search_collapse)
        }
        // Clears both the list in memory and the saved copy; refreshHistory then hides the history
        // block because the list is empty.
        binding.deleteAll.onClick {
            this.viewModel.hotKeywords = mutableListOf()
            LocalData.setSearchHistory(mutableListOf())
            refreshHistory()
        }
        binding.listHis.apply {
            layoutManager = flexLayoutManager
            adapter = historyAdapter
        }
        // Emptying the field returns to the search panel; typing alone never starts a search.
        binding.input.doAfterTextChanged {
            if (it.isNullOrEmpty()) {
                binding.stateLayout.isGone = true
                binding.searchLayout.isVisible = true
            }
        }
        // The keyword goes into the field first because submitSearch reads the query from the
        // input and returns early when it is empty.
        historyAdapter.itemClickListener = { keyword, _ ->
            binding.input.setText(keyword as String)
            submitSearch(this)
        }
        historyAdapter.onKeywordClick = {
            submitSearch(this)
        }
        binding.listHot.adapter = resultAdapter
        // The hot list loads once at start; refreshHot then decides the empty view.
        lifecycleScope.launch { SearchHotTask(this@SearchActivity).run() }
        // A tapped suggestion is searched directly without going through the input field, so the
        // field text is left as it was.
        resultAdapter.itemClickListener = { keyword, _ ->
            this.viewModel.addToHistory(keyword as String)
            refreshHistory()
            updateRecyclerViewHeight()
            binding.searchLayout.isGone = true
            binding.stateLayout.isVisible = true
            lifecycleScope.launch {
                ResultSequence(this@SearchActivity, keyword).collect {
                    pagingAdapter.submitData(it)
                }
            }
        }
        binding.stateLayout.setLoadState(pagingAdapter)
        // The activity's invoke(CombinedLoadStates) runs on every load-state change.
        pagingAdapter.addLoadStateListener(this)
        binding.stateLayout.setBuilder {
            emptyImageRes = R.drawable.search_no_more
            onButtonClick = {
                pagingAdapter.refresh()
            }
            errorImageRes = R.drawable.search_no_more
            onRetry = {
                pagingAdapter.refresh()
            }
        }
        binding.refresh.apply {
            setColorSchemeColors(
                Color.parseColor("#FF7175A1")
            )
            setOnRefreshListener { pagingAdapter.refresh() }
        }
        // The activity's parameterless invoke runs after each page update.
        pagingAdapter.addOnPagesUpdatedListener(this)
        binding.list.apply {
            clipToPadding = false
            adapter = pagingAdapter.withFooter()
        }
        // Results of a tag search arrive here; each emission also makes both panels visible.
        lifecycleScope.launch {
            this@SearchActivity.viewModel.chatbots
                .collectLatest {
                    pagingAdapter.submitData(it)
                    binding.stateLayout.isGone = false
                    binding.searchLayout.isGone = false
                }
        }
        // Runs at start so the saved history shows before any search.
        refreshHistory()
        updateRecyclerViewHeight()
        if (tagSearchFlag && selectedTag != null) {
            startTagSearch()
        }

    }

    /**
     * Shows the spinner only for a refresh that starts while items are already listed, and an
     * error stops it; on success the pages-updated callback stops it instead.
     */
    override fun invoke(loadStates: CombinedLoadStates) {
        if (loadStates.refresh is LoadState.Loading && pagingAdapter.itemCount > 0) {
            binding.refresh.isRefreshing = true
        }
        if (loadStates.refresh is LoadState.Error) {
            binding.refresh.isRefreshing = false
        }
    }

    fun refreshHistory() {
        // The block is hidden when there is no history, for example after deleteAll.
        binding.hisLayout.isVisible = viewModel.hotKeywords.isNotEmpty()
        historyAdapter.setItems(
            viewModel.hotKeywords
        )
    }

    /**
     * Passes the tag id to the view model and starts its search in viewModelScope; results come
     * back through the chatbots collector set up in setupScreen.
     */
    fun startTagSearch() {
        selectedTag?.let { tag ->
            // Hide the soft keyboard
            val decorView = window.decorView
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                decorView.windowInsetsController?.hide(WindowInsets.Type.ime())
            } else {
                // Wrapped in runCatching so any failure to get or use the input manager is
                // ignored.
                runCatching {
                    val manager = decorView.context
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                    manager?.hideSoftInputFromWindow(decorView.windowToken, 0)
                }
            }
            binding.searchLayout.isGone = true
            binding.stateLayout.isVisible = true
            lifecycleScope.launch {
                viewModel.tagId = tag.id
                viewModel.viewModelScope.launch {
                    viewModel.startSearch()
                }
            }
        }
    }


    /**
     * Posted to the view so the change applies after the current layout pass; expanded wraps
     * content, while collapsed caps the height at 600dp, for example 1650 pixels at density 2.75.
     */
    fun updateRecyclerViewHeight() {
        lifecycleScope.launch {
            val yee = binding.listHis
            yee.post {
                if (viewModel.isExpanded) {
                    yee.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                    }
                } else {
                    yee.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        height = (600 * resources.displayMetrics.density).toInt()
                    }
                }
                yee.requestLayout()
            }
        }

    }

    /**
     * Stops the spinner after each page update and scrolls to the top when the view model's
     * currentPage is 1, so a fresh first page is shown from its start.
     */
    override fun invoke() {
        binding.refresh.isRefreshing = false
        if (this.viewModel.currentPage == 1) binding.list.scrollToPosition(0)
    }



    /**
     * Decided once per finished hot load: for example, 0 items shows emptyLayout and hides listHot.
     */
    fun refreshHot() {
                    binding.emptyLayout.isGone = resultAdapter.itemCount > 0
                    binding.listHot.isGone = !binding.emptyLayout.isGone
    }

    fun refresh() = pagingAdapter.refresh()

    companion object {
        const val initialPage = 0

        @JvmStatic
        fun submitSearch(activity: SearchActivity) {
            if (activity.binding.input.text.isNullOrEmpty()) {
                return
            }
            // Hide the soft keyboard
            val decorView = activity.window.decorView
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                decorView.windowInsetsController?.hide(WindowInsets.Type.ime())
            } else {
                runCatching {
                    val manager = decorView.context
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                    manager?.hideSoftInputFromWindow(decorView.windowToken, 0)
                }
            }
            // Read before focus is cleared; the text itself stays in the field.
            val query = activity.binding.input.text.toString()
            activity.binding.input.run {
                clearFocus()
            }
            // Move the query to the top of the saved history
            activity.viewModel.apply {
                hotKeywords.remove(query)
                hotKeywords = hotKeywords.also {
                    it.add(0, query)
                }
            }.also {
                // The whole list is saved after each search.
                LocalData.setSearchHistory(it.hotKeywords)
            }
            activity.refreshHistory()
            activity.updateRecyclerViewHeight()
            activity.binding.searchLayout.isGone = true
            activity.binding.stateLayout.isVisible = true
            // Each search starts a new collector tied to the activity lifecycle.
            activity.lifecycleScope.launch {
                ResultSequence(activity, query).collect {
                    activity.pagingAdapter.submitData(it)
                }
            }
        }
    }


}
