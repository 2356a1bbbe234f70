/*
 * Shows a pull-to-refresh list fed by CreateBotRecordViewModel, which is built from this
 * fragment's own arguments. The view model's paging flow goes into ChildPagingAdapter. Every
 * reload goes through adapter.refresh(): swipe, retry and CreateBotEvent. The empty state's button
 * posts CreateEvent on EventBus.
 */
package app.mycard

import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.base.BaseFragment
import app.base.FooterPagingAdapter
import app.event.CreateBotEvent
import app.event.CreateEvent
import app.event.EventBus
import app.ui.adapter.ChildPagingAdapter
import app.viewmodel.CreateBotRecordViewModel
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.databinding.FragmentCreateChildBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Paged list of the characters the user has created.
 */
class CreateChildFragment : BaseFragment<FragmentCreateChildBinding>() {

    /**
     * Falls back to false both when arguments are null and when the key is absent.
     */
    val isPrivate by lazy {
        arguments?.getBoolean("is_private", false) ?: false
    }

    /**
     * Null only when the fragment has no arguments; with arguments but no key, getInt yields 0.
     */
    val status by lazy {
        arguments?.getInt("status")
    }

    private val viewModelOwner: ViewModelStoreOwner by lazy(LazyThreadSafetyMode.NONE) { this }
    private val viewModel by createViewModelLazy(
        CreateBotRecordViewModel::class,
        { viewModelOwner.viewModelStore },
        {
            (viewModelOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
        },
        {
            // The initializer reads isPrivate and status when the view model is first created, so
            // arguments must already be set by then.
            viewModelFactory {
                initializer {
                    CreateBotRecordViewModel(isPrivate, status)
                }
            }
        }
    )

    val adapter by lazy { ChildPagingAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        binding.container.setLoadState(adapter)
        binding.container.setBuilder {
            emptyText = getString(R.string.empty_create_bot)
            buttonText = getString(R.string.create_a_role)
            onButtonClick = {
                EventBus.post(CreateEvent(true))
            }
            onRetry = { adapter.refresh() }
        }
        binding.refreshLayout.setColorSchemeColors(
            Color.parseColor("#AB61DD")
        )
        binding.refreshLayout.setOnRefreshListener { adapter.refresh() }

        // Clears the swipe spinner after any refresh delivers pages, whether it came from a swipe,
        // a retry or an event.
        val pagesUpdatedListener: () -> Unit = { binding.refreshLayout.isRefreshing = false }
        adapter.addOnPagesUpdatedListener(pagesUpdatedListener)
        doOnViewDestroy {
            adapter.removeOnPagesUpdatedListener(pagesUpdatedListener)
        }

        binding.recyclerView.adapter =
            FooterPagingAdapter.withLoadStateFooter(adapter)

        // collectLatest cancels a submitData still in progress when a newer PagingData arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.pagingFlow.collectLatest { adapter.submitData(it) }
        }
        // Unlike the paging collector, this runs for the whole view lifecycle; each CreateBotEvent
        // shows the loading view and reloads from the first page.
        viewLifecycleOwner.lifecycleScope.launch {
            EventBus.observe<CreateBotEvent>().collect {
                binding.container.showLoading()
                adapter.refresh()
            }
        }
    }
}
