/*
 * Shows a bot's cards in a grid with a full-width paging footer, fed by RoleCacheStore and a
 * BotDetailViewModel shared with the host activity. initView attaches the adapters, then loads the
 * role, forcing a reload when the "from" argument is true. The load callback fills roleName,
 * roleSubtitle and the list. The footer asks for more pages through LoadCardsCoroutine, and a
 * block run through viewModel.pageRequests.withDispatcher marks every shown card unlocked. Tapping
 * an unlocked card opens PreviewCardActivity with the whole list; tapping a locked one runs
 * UnlockCardCoroutine behind a loading indicator.
 */
package app.mycard

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import app.base.BaseFragment
import app.cache.roleloader.RoleCacheStore
import app.chat.CardItem
import app.ktx.launchLoading
import app.ui.adapter.BotCardAdapter
import app.ui.adapter.FooterAdapter
import app.user.UserManager
import app.viewmodel.BotDetailViewModel
import app.viewmodel.LoadCardsCoroutine
import com.weldetra.stargirl.databinding.FragmentCharacterCardBinding
import com.weldetra.stargirl.databinding.LayoutPageFooterBinding
import com.weldetra.stargirl.ui.activity.PreviewCardActivity
import kotlinx.coroutines.launch

class CharacterCardFragment : BaseFragment<FragmentCharacterCardBinding>() {
    // Shared with the host activity, built from this fragment's arguments
    // Shared with the host activity; built from this fragment's "bot_id" argument when the
    // activity has no instance yet
    val viewModel by activityViewModels<BotDetailViewModel> {
        viewModelFactory {
            initializer(BotViewModelInitializer(this@CharacterCardFragment))
        }
    }
    /**
     * False when there are no arguments or no "from" key; it is passed as forceReload.
     */
    private val fromFlag by lazy {
        arguments?.getBoolean("from") ?: false
    }
    /**
     * Both stay empty until the RoleCacheStore callback runs, so earlier clicks build CardItems
     * with empty names.
     */
    private var roleName = ""
    private var roleSubtitle = ""
    val cardAdapter by lazy {
        BotCardAdapter()
    }
    /**
     * Not isolating view types keeps each child adapter's own getItemViewType values, which the
     * span lookup compares against.
     */
    private val concatAdapter: ConcatAdapter = run {
        val config = ConcatAdapter.Config.Builder()
            .setIsolateViewTypes(false)
            .build()

        ConcatAdapter(config)
    }
    /**
     * Lazy because it inflates against binding.rvCard, which exists only once the view is created.
     */
    private val footerHolder by lazy {
        FooterAdapter(LayoutPageFooterBinding.inflate(layoutInflater, binding.rvCard, false))
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView(savedInstanceState: Bundle?) {
        concatAdapter.addAdapter(cardAdapter)
        concatAdapter.addAdapter(footerHolder)
        binding.rvCard.adapter = concatAdapter
        // Skips when the loadingCards flag is set or RoleCacheStore holds an active job under
        // "<userId>:Link:<botId>". Setting the flag before launching stops repeated footer
        // callbacks from starting a second load. viewModelScope lets the load outlive this view.
        footerHolder.loadMoreListener = {
            if (!viewModel.loadingCards) {
                val job =
                    RoleCacheStore.jobs["${UserManager.getCurrentUser()?.id}:Link:${viewModel.botId}"]
                if (job == null || !job.isActive) {
                    viewModel.loadingCards = true
                    viewModel.viewModelScope.launch(block = LoadCardsCoroutine(viewModel))
                }
            }
        }

        (binding.rvCard.layoutManager as GridLayoutManager).spanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                // The footer's view type is matched by its binding's hashCode. The footer takes 2
                // spans and every card 1, so with 5 cards positions 0–4 fill columns and position
                // 5 spans the row.
                override fun getSpanSize(position: Int): Int {
                    val viewType = binding.rvCard.adapter?.getItemViewType(position)
                    val footerViewType = footerHolder.binding.hashCode()

                    return if (viewType == footerViewType) 2 else 1
                }
            }
        // The callback clears the footer's loading flag, shows "no more" once the bot's card_num
        // cards are in, shows the empty layout when there are no cards, and submits the list.
        RoleCacheStore.load(
            scope = lifecycleScope,
            roleId = viewModel.botId,
            forceReload = fromFlag,
            callback = {
                roleName = it.name
                roleSubtitle = it.userName
                footerHolder.setLoading(false)
                footerHolder.setNoMore(it.cards.size >= it.cardNum)
                binding.emptyLayout.isVisible = it.cards.isEmpty()
                cardAdapter.submitList(it.cards)
            },
        )

        // Bound to the view lifecycle so it stops when the view is destroyed. isUnlock is changed
        // in place on the same objects, so a full notifyDataSetChanged is needed to rebind them.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.pageRequests.collect {
                cardAdapter.currentList.forEach { it.isUnlock = true }
                cardAdapter.notifyDataSetChanged()
            }
        }


        // mapNotNull drops null entries, while position is the adapter position of the tapped
        // item.
        cardAdapter.onItemClick = { item, position ->
            if (item.isUnlock) {
                val list = cardAdapter.currentList.mapNotNull { card ->
                    card ?: return@mapNotNull null
                    CardItem(
                        botId = viewModel.botId,
                        cardId = card.id,
                        name = roleName,
                        imageUrl = card.cardUrl,
                        userName = roleSubtitle,
                        introduction = viewModel.prefetchPage,
                        isLocked = !card.isUnlock,
                        heartNum = card.intimacyCount ?: 0,
                        gemNum = card.gemsCount ?: 0,
                    )
                }
                val intent = Intent(requireActivity(), PreviewCardActivity::class.java)
                intent.putExtras(
                    bundleOf(
                        "list" to list,
                        "position" to position,
                        "type" to "BotDetailActivity"
                    )
                )
                startActivity(intent)
            } else {
                // Runs under lifecycleScope, so it is cancelled with the fragment.
                launchLoading(lifecycleScope) { unlockCardCoroutine(item, position) }
            }
        }
    }

}
