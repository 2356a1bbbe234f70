/*
 * Shows one bot's cards as a paged list with pull-to-refresh, loading, empty and retry states, a
 * delete confirmation, a long-press flip dialog and a preview screen. The view model's paging flow
 * is combined with a local list of deleted card ids, so a removed card disappears without
 * reloading. The fragment registers itself as the adapter's load-state listener and its
 * pages-updated listener, and both callbacks stop the refresh spinner.
 */
package app.mycard

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.filter
import app.base.BaseFragment
import app.base.withFooter
import app.chat.CardItem
import app.core.AppContext
import app.dialog.DeleteDialog
import app.dialog.FlipCardDialog
import app.ui.adapter.MomentCardAdapter2
import app.viewmodel.MyBotCardViewModel
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.data.MomentCard
import com.weldetra.stargirl.databinding.FragmentCardMyBinding
import com.weldetra.stargirl.ui.activity.PreviewCardActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class MyCardFragment : BaseFragment<FragmentCardMyBinding>(), Function1<CombinedLoadStates, Unit>,
    Function0<Unit> {
    /**
     * Arguments are read lazily on first use, and a missing bundle or key falls back to false, 0
     * or "".
     */
    val isMoment: Boolean by lazy { arguments?.getBoolean("is_moment", false) ?: false }
    val botId: Int by lazy { arguments?.getInt("bot_id", 0) ?: 0 }
    private val botName: String by lazy { arguments?.getString("name", "") ?: "" }
    /**
     * The factory passes botId and isMoment into the view model, so the arguments must be set
     * before the view model is first accessed.
     */
    val viewModel: MyBotCardViewModel by viewModels {
        InitializerViewModelFactoryBuilder().apply {
            addInitializer(MyBotCardViewModel::class) { MyBotCardViewModel(botId, isMoment) }
        }.build()
    }
    val cardAdapter: MomentCardAdapter2 by lazy { MomentCardAdapter2(isMoment) }

    // Ids of cards deleted while this screen is open; they are filtered out of the paged list.
    private val deletedIds = MutableStateFlow<List<Int>>(ArrayList())

    override fun initView(savedInstanceState: Bundle?) {
        binding.loading.setLoadState(cardAdapter)
        // This is the fragment itself, so load-state changes arrive at invoke(CombinedLoadStates).
        cardAdapter.addLoadStateListener(this)
        binding.loading.setBuilder {
            emptyText = getString(R.string.empty_discover)
            onButtonClick = EmptyClickAction(this@MyCardFragment)
            onRetry = RetryClickAction(this@MyCardFragment)
        }
        binding.refresh.setColorSchemeColors(Color.parseColor("#FFDF59BD"))
        // A refresh only reloads the adapter, and the spinner is cleared later in invoke(),
        // invoke(CombinedLoadStates) or the paging collector.
        binding.refresh.setOnRefreshListener { cardAdapter.refresh() }
        // Each page update calls the no-argument invoke().
        cardAdapter.addOnPagesUpdatedListener(this)
        doOnViewDestroy {
            cardAdapter.removeLoadStateListener(this@MyCardFragment)
            cardAdapter.removeOnPagesUpdatedListener(this@MyCardFragment)
        }
        binding.recyclerView.clipToPadding = false
        binding.recyclerView.adapter = withFooter(cardAdapter)

        cardAdapter.onDeleteClick = { cardInfo ->
            DeleteDialog().apply {
                leftText = AppContext.app.getText(R.string.cancel_txt)
                rightText = AppContext.app.getText(R.string.sure)
                titleText = AppContext.app.getText(R.string.delete_card_txt)
                // The action receives the card's id and the dialog itself.
                onCancel = DeleteCardAction(cardInfo.cardId, this@apply, 2, this@MyCardFragment)
                showDialog(this@MyCardFragment.parentFragmentManager)
            }
        }

        cardAdapter.onFlipClick = { cardInfo ->
            FlipCardDialog().apply {
                arguments = bundleOf("moment" to cardInfo)
                // The flip dialog is shown on the activity's fragment manager, while the delete
                // dialog uses the parent fragment manager.
                showDialog(this@MyCardFragment.requireActivity().supportFragmentManager)
            }
        }

        // combine emits again when either new PagingData or a new deletedIds list arrives, and
        // collectLatest cancels the previous submitData call.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            @Suppress("UNCHECKED_CAST")
            (viewModel.pagingData as Flow<PagingData<MomentCard>>).combine(deletedIds) { pagingData, ints ->
                pagingData.filter {
                    // For example, with deletedIds [5] a page holding cards 4, 5 and 6 is shown as
                    // 4 and 6.
                    !ints.contains(it.cardId)
                }
            }.collectLatest {
                binding.refresh.isRefreshing = false
                cardAdapter.submitData(it)
            }
        }

        // This collector is not limited to the resumed state, so ids can still accumulate while
        // the list is paused.
        lifecycleScope.launch {
            viewModel.deletedCardIds.collectLatest { id ->
                val list = mutableListOf(id).apply {
                    addAll(deletedIds.value)
                }
                deletedIds.value = list
            }
        }

        // The preview list is built from the adapter's loaded items with null placeholders
        // dropped. Every entry gets the same botName and x value.
        cardAdapter.onItemClick = { _, position ->
            val data = ArrayList<CardItem>()
            for (info in cardAdapter.snapshot().filterNotNull()) {
                data.add(CardItem(info.roleId, info.cardId,
                    botName, info.imgUrl))
            }
            startActivity(Intent(context, PreviewCardActivity::class.java).apply {
                putExtras(bundleOf(
                    "list" to data,
                    "position" to position,
                    "type" to "MyCardActivity",
                    "is_moment" to isMoment
                ))
            })
        }
    }

    override operator fun invoke(p1: CombinedLoadStates) {
        // Only a refresh error stops the spinner here, and append or prepend errors leave it
        // unchanged.
        if (p1.refresh is LoadState.Error) {
            binding.refresh.isRefreshing = false
        }
    }

    override fun invoke() {
        binding.refresh.isRefreshing = false
        // When the view model reports page 1, the list jumps back to the top so refreshed data is
        // shown from its start.
        if (viewModel.currentPage == 1) {
            binding.recyclerView.scrollToPosition(0)
        }
    }

    val adapter get() = cardAdapter
}

typealias EmptyClickAction = FeedRefreshAction

typealias RetryClickAction = MyCardRefreshAction

typealias DeleteCardAction = app.ui.async.PermissionRequestAction
