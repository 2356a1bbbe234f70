/*
 * Shows the user's chat-history tasks in a paged list and keeps each row current while the screen
 * is open. The view model's paging flow feeds the adapter. Swipe-to-refresh and the state layout's
 * buttons call refresh or retry on it. Three ChatHisHelper channels push further changes: a
 * request reloads the list, a result writes a task's new status and URL into its loaded item, and
 * a download id redraws that row. Tapping a row either starts a save coroutine or opens the
 * downloaded file through a FileProvider URI.
 */
package com.weldetra.stargirl.ui.activity

import app.ui.adapter.ChatHistoryAdapter
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.base.BaseActivity
import app.base.withFooter
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.databinding.ActivityChatHisBinding
import app.core.AppContext
import app.coroutine.DefaultScope
import app.coroutine.launchSafely
import app.event.EventBus
import app.click.onClick
import ext.setupReport
import kotlin.math.min
import kotlinx.coroutines.launch
import kotlinx.coroutines.cancel
import app.user.ChatHisHelper
import app.user.RefreshTaskCoroutine
import user.TaskCancelEvent
import app.viewmodel.SquarePagingViewModel

/**
 * Implements both function types so the activity itself can be registered as the adapter's
 * load-state listener and pages-updated listener.
 */
class ChatHisActivity : BaseActivity<ActivityChatHisBinding>(), (CombinedLoadStates) -> Unit, Function0<Unit> {
    private val viewModel: SquarePagingViewModel by viewModels()
    private val pages by lazy { ChatHistoryAdapter() }
    var onPermissionResult: ((Boolean) -> Unit)? = null
    /**
     * Forwards the granted flag to whatever callback is in onPermissionResult at that moment; if
     * it is null, the result is dropped. It must be registered as a field because registration has
     * to happen before the activity starts.
     */
    internal val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { onPermissionResult?.let { it1 -> it1(it) } }


    override fun setupScreen(savedInstanceState: Bundle?) {
        ChatHisHelper.refreshFileNames()
        // 举报
        binding.report.setupReport()
        // 返回
        binding.icBack.onClick { goBack() }

        //--------------------LoaderStatus-------------------//
        pages.addLoadStateListener(this)
        binding.stateLayout.setLoadState(pages)
        binding.stateLayout.setBuilder {
            this.emptyText = getString(R.string.empty_discover)
            this.onButtonClick = { pages.refresh() }
            this.onRetry = { pages.retry() }
        }
        //---------------------RefreshLayout-------------------//
        binding.refresh.setColorSchemeColors(Color.parseColor("#FFDF59BD"))
        binding.refresh.setOnRefreshListener { pages.refresh() }
        //--------------------PagingAdapted--------------------//
        pages.addOnPagesUpdatedListener(this)
        binding.list.clipToPadding = false
        binding.list.adapter = pages.withFooter()
        // Collection runs only while the activity is resumed. Each new PagingData stops the
        // refresh spinner before it replaces the adapter's data.
        lifecycleScope.launchWhenResumed {
            viewModel.pagingFlow.collect {
                binding.refresh.isRefreshing = false
                pages.submitData(it)
            }
        }
        lifecycleScope.launch {
            ChatHisHelper.requestChannel.collect {
                ChatHisHelper.refreshFileNames()
                pages.refresh()
            }
        }


        lifecycleScope.launchSafely {
            ChatHisHelper.resultChannel.collect { result ->
                val index = pages.snapshot().indexOfFirst { it?.id == result.taskId }
                // The matched item is changed in place inside the adapter's snapshot; the notify
                // call below rebinds the row so the new status and URL are shown.
                val item = pages.snapshot().getOrNull(index)
                item?.let {
                    it.status = result.status
                    it.resultUrl = result.resultUrl
                }
                // An id that is not loaded gives index -1, which falls back to row 0. The min
                // keeps the position within itemCount - 1. For example, index 4 with 10 items
                // notifies row 4.
                pages.notifyItemChanged(min(if (index >= 0) index else 0, pages.itemCount - 1))
            }
        }

        lifecycleScope.launchSafely {
            ChatHisHelper.downloadChannel.collect { id ->
                val index = pages.snapshot().indexOfFirst { it?.id == id }
                pages.notifyItemChanged(min(if (index >= 0) index else 0, pages.itemCount - 1))
            }
        }


        lifecycleScope.launchSafely {
            // Cancels ChatHisHelper.scope when it is set, then re-queries the cancelled task on
            // DefaultScope instead of the activity's lifecycle scope.
            EventBus.observe<TaskCancelEvent>().collect { event ->
                ChatHisHelper.scope?.cancel()
                DefaultScope.launchSafely {
                    RefreshTaskCoroutine(event.taskId)
                }
            }
        }


        pages.onItemClick = { item, position ->
            when (item.resolveStatus()) {
                1 -> {
                    lifecycleScope.launchSafely {
                        ChatHisSaveCoroutine(this@ChatHisActivity, item, position)
                    }
                }
                3 -> {
                    val name = ChatHisHelper.getFileName(item.resultUrl)
                    // A name that cannot be derived from resultUrl and a file that is missing on
                    // disk both end in the not-found toast.
                    val file = name?.let { fileName -> ChatHisHelper.findDownloadFile(fileName) }
                    if (file != null && file.exists()) {
                        val fileUri = runCatching {
                            // getUriForFile throws when the file is outside the provider's
                            // configured paths, so a failure becomes null. The authority must
                            // match the provider declared in the manifest.
                            FileProvider.getUriForFile(AppContext.app,
                                "${AppContext.app.packageName}.fileprovider", file)
                        }.getOrNull()
                        if (fileUri == null) {
                            Toast.makeText(AppContext.app, getString(R.string.file_not_find),
                                Toast.LENGTH_SHORT).show()
                        } else {
                            val type = ChatHisHelper.getMimeType(file.name)
                            val intent = Intent(Intent.ACTION_VIEW).apply {
                                setDataAndType(fileUri, type)
                                // NEW_TASK is required because the start goes through the
                                // application context. The read grant lets the viewing app open
                                // the content URI.
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            }
                            val result = runCatching { AppContext.app.startActivity(intent) }
                            // Fails when no installed app handles the intent for this MIME type.
                            if (result.isFailure) {
                                Toast.makeText(AppContext.app,  getString(R.string.no_app_open_his),
                                    Toast.LENGTH_SHORT).show()
                            }
                        }
                    } else {
                        Toast.makeText(AppContext.app, getString(R.string.file_not_find),
                            Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    override fun invoke(states: CombinedLoadStates) {
        // Only refresh errors are handled here; a successful load stops the spinner in invoke().
        if (states.refresh is LoadState.Error) {
            binding.refresh.isRefreshing = false
        }
    }

    override fun invoke() {
        binding.refresh.isRefreshing = false
        // Scrolls back to the top only when the view model reports page 1, so appending later
        // pages keeps the scroll position.
        if (viewModel.currentPage == 1) binding.list.scrollToPosition(0)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.hasExtra("task_id")) {
            // Follows the same cancel-and-requery path as a TaskCancelEvent. An extra that is
            // present but not an Int yields -1.
            val id = intent.getIntExtra("task_id", -1)
            ChatHisHelper.scope?.cancel()
            DefaultScope.launchSafely {
                RefreshTaskCoroutine(id)
            }
        }
    }


    companion object {
        const val initialIndex: Int = 0
    }

    fun getPagingAdapter() = pages
    val adapter get() = pages
}
