/*
 * Shows a swipeable stack of chatbot cards fed from paged data, and sends card actions to other
 * screens or to like and NSFW requests. initView does all the wiring: a CardStackLayoutManager on
 * the RecyclerView, collectors bound to the view lifecycle that feed, rebind or reload the adapter
 * when shared flows emit, and click callbacks on the adapter. A like runs CollectCoroutine through
 * launchLoading. Its result either goes out on ChatbotFlow, whose collector here flips the top
 * card's flag, or just rebinds the tapped card. The NSFW toggle writes local state first and then
 * sends the change to the repository.
 */
package app.mycard

import app.ui.adapter.ChatbotAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import app.base.BaseFragment
import com.weldetra.stargirl.data.Chatbot
import com.weldetra.stargirl.databinding.FragmentHomeBinding
import com.weldetra.stargirl.ui.activity.ChatbotActivity
import com.weldetra.stargirl.ui.activity.ConversationActivity
import com.weldetra.stargirl.ui.activity.MyGemsActivity
import com.weldetra.stargirl.ui.activity.SearchActivity
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import com.yuyakaido.android.cardstackview.Direction
import com.yuyakaido.android.cardstackview.StackFrom
import com.yuyakaido.android.cardstackview.SwipeableMethod
import app.coroutine.launchSafely
import app.dialog.NsfwOffDialog
import app.click.ClickListenerWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.ktx.launchLoading
import app.prefs.LocalData
import app.user.ChatbotFlow
import app.user.UserManager
import viewmodel.ChatbotViewModel
import app.viewmodel.MainViewModel

class HomeFragment : BaseFragment<FragmentHomeBinding>() {

    /**
     * Scoped to this fragment, while userViewModel is shared with the host activity so its events
     * reach every screen that collects them.
     */
    private val chatbotViewModel by viewModels<ChatbotViewModel>()

    val userViewModel by activityViewModels<MainViewModel>()

    /**
     * Lazy, so the adapter, the click callbacks and every collector below all use one instance.
     */
    val adapter by lazy {
        ChatbotAdapter()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The toggle is selected only when nsfwStatus is exactly 1; any other value leaves it
        // deselected.
        UserManager.observeUser(this) {
            binding.toggleNsfw.isSelected = it.nsfwStatus == 1
        }

        // VIP users never see the toggle.
        binding.toggleNsfw.visibility = if (UserManager.isVip()) View.GONE else View.VISIBLE

        binding.loadingLayout.setLoadState(adapter)
        binding.cardView.adapter = adapter
        (binding.cardView.itemAnimator as? DefaultItemAnimator)?.let {
            it.supportsChangeAnimations = false
        }

        val cardStackLayoutManager = CardStackLayoutManager(requireContext())
        // Stack settings of the card layout
        cardStackLayoutManager.setStackFrom(StackFrom.Top)
        cardStackLayoutManager.setVisibleCount(3)
        cardStackLayoutManager.setTranslationInterval(8.0f)
        cardStackLayoutManager.setScaleInterval(0.95f)
        cardStackLayoutManager.setSwipeThreshold(0.3f)
        cardStackLayoutManager.setDirections(Direction.HORIZONTAL)
        cardStackLayoutManager.setSwipeableMethod(SwipeableMethod.AutomaticAndManual)
        binding.cardView.layoutManager = cardStackLayoutManager
        // Turning off clipping lets the stacked cards draw outside the RecyclerView's padding and
        // bounds.
        binding.cardView.clipToPadding = false
        binding.cardView.clipChildren = false
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels an unfinished submitData when a newer PagingData arrives.
            chatbotViewModel.pagingData.value.collectLatest {
                adapter.submitData(it)
            }
        }
        launchSafely(viewLifecycleOwner.lifecycleScope) {
            // This signal only rebinds the items already loaded, while momentSignal below reloads
            // them from the paging source.
            LocalData.sceneSignal.collectLatest {
                adapter.notifyDataSetChanged()
            }
        }
        launchSafely(viewLifecycleOwner.lifecycleScope) {
            LocalData.momentSignal.collectLatest {
                adapter.refresh()
            }
        }



        binding.btnSearch.setOnClickListener(ClickListenerWrapper {
            val intent = Intent(context, SearchActivity::class.java)
            intent.putExtras(bundleOf())
            startActivity(intent)
        })

        binding.gems.setOnClickListener(ClickListenerWrapper {
            val intent = Intent(context, MyGemsActivity::class.java)
            intent.putExtras(bundleOf())
            startActivity(intent)
        })

        binding.toggleNsfw.setOnClickListener(ClickListenerWrapper {
            // Selected means NSFW is on. Turning it off waits for the dialog's confirmation, while
            // turning it on applies at once; the cards reload once the account is updated.
            if (it.isSelected) {
                NsfwOffDialog().apply {
                    onDismissCallback = {
                        setNsfwMode(0)
                    }
                }.showDialog(parentFragmentManager)
            } else {
                setNsfwMode(1)
            }
        })
        adapter.onRetryClick = {
            binding.cardView.let {
                // Retry runs only when the layout manager is the CardStackLayoutManager set above,
                // and it scrolls to one past the index that manager reports.
                if (it.layoutManager is CardStackLayoutManager) {
                    val cardStackLayoutManager = it.layoutManager as CardStackLayoutManager

                    it.smoothScrollToPosition(cardStackLayoutManager.topPosition + 1)
                }
            }

        }

        adapter.onAvatarClick = {
            val intent = Intent(context, ConversationActivity::class.java)
            intent.putExtras(bundleOf("bot_id" to it.id))
            startActivity(intent)
        }
        adapter.onChatClick = {
            val intent = Intent(context, ChatbotActivity::class.java)
            intent.putExtras(bundleOf("bot_id" to it.id))
            startActivity(intent)
        }

        // The position is kept so that an unchanged like result can still rebind that card.
        adapter.onItemClick = { chatbot, position ->
            launchLoading(lifecycleScope, CollectCoroutine(chatbot, this, position))
        }

        launchSafely(viewLifecycleOwner.lifecycleScope) {
            ChatbotFlow.chatFlow.collectLatest {
                // Only the card at the layout manager's reported index is checked. An emitted id
                // that matches it toggles isCollect and rebinds it, and ids of other cards are
                // ignored here.
                adapter.peek(cardStackLayoutManager.topPosition)?.let { item ->
                    if (it == item.id) {
                        item.isCollect = !item.isCollect
                        adapter.notifyItemChanged(cardStackLayoutManager.topPosition)
                    }
                }
            }
        }
        launchSafely(viewLifecycleOwner.lifecycleScope) {
            userViewModel.events.collectLatest {
                binding.loadingLayout.showLoading()
                adapter.refresh()
            }
        }
    }

    /**
     * Requests the opposite of the card's current isCollect, and the response is used only after
     * requireSuccess.
     */
    private class CollectCoroutine(
        private val chatbot: Chatbot,
        private val fragment: HomeFragment,
        private val position: Int
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(p1: CoroutineScope) {
            ChatbotRepository.updateLikeChatbot(chatbot.id, !chatbot.isCollect).apply {
                requireSuccess()
                requireNotNull(data).let {
                    // For example, with isCollect false the request asks for a like, and islike 1
                    // gives true != false, so the change is broadcast and the collector above
                    // flips the flag. With islike 0 the state is unchanged, so only this position
                    // is rebound.
                    if (it.islike == 1 != chatbot.isCollect) {
                        ChatbotFlow.notifyChatbotCollectChanged(chatbot.id)
                    } else {
                        fragment.adapter.notifyItemChanged(position)
                    }
                }

            }
        }
    }

    private class ChangeNsfwCoroutine(
        private val nsfwStatus: Int,
        private val fragment: HomeFragment
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(p1: CoroutineScope) {
            // The Int status is sent as a Boolean, true only for 1.
            ChatbotRepository.changeNsfw(nsfwStatus == 1).apply {
                requireSuccess()
            }
            fragment.adapter.refresh()
        }
    }

    /**
     * The locale flag and the cached user are written before the request is launched, and the
     * request runs on the view lifecycle scope.
     */
    fun setNsfwMode(nsfwStatus: Int) {
        LocalData.setLocaleNsfw(nsfwStatus == 1)
        LocalData.setUserInfo(
            UserManager.getCurrentUser()?.copy(
                nsfwStatus = nsfwStatus
            )
        )
        launchSafely(viewLifecycleOwner.lifecycleScope, block = ChangeNsfwCoroutine(nsfwStatus, this))
    }
}
