/*
 * Shows a role's moment cards in a paged list, using a view model keyed by the role id from the
 * arguments. The view model's paging data is combined with a local list of hidden card ids, so a
 * card leaves the list as soon as the view model emits its id. Tapping a card opens a preview of
 * the loaded cards. The card action asks for confirmation before the view model deletes the card.
 */
package app.mycard

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import androidx.paging.filter
import app.base.BaseFragment
import app.base.FooterPagingAdapter
import app.cache.roleloader.RoleCacheStore
import app.chat.CardItem
import app.core.AppContext
import app.coroutine.launchSafely
import app.dialog.DeleteDialog
import app.ui.adapter.MomentCardAdapter
import app.viewmodel.BotMomentViewModel
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.databinding.FragemenCharacterMomentBinding
import com.weldetra.stargirl.ui.activity.PreviewCardActivity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

class CharacterMomentFragment : BaseFragment<FragemenCharacterMomentBinding>() {
    val viewModel: BotMomentViewModel by viewModels{ InitializerViewModelFactoryBuilder().apply { addInitializer(
        BotMomentViewModel::class){
            // A missing argument gives an empty role id rather than null, so the view model can
            // always be built.
            val roleId = arguments?.getInt("bot_id") ?: 0
            BotMomentViewModel(roleId)
    } }.build() }
    private val isFromArgs by lazy { arguments?.getBoolean("from")?:false }

    private var roleName = ""
    val adapter by lazy {
        MomentCardAdapter()
    }
    /**
     * Card ids to hide. Each update assigns a new list so the StateFlow emits: for example, [7]
     * becomes [12, 7] after id 12 arrives.
     */
    private val hiddenIds = MutableStateFlow(mutableListOf<Int>())

    override fun initView(savedInstanceState: Bundle?) {
        binding.loading .setLoadState(adapter)
        binding.loading.setBuilder {
            emptyText = getString(R.string.empty_bot_moment)
            buttonText = getString(R.string.get_now)
            onButtonClick = OpenConversationAction(this@CharacterMomentFragment)
            onRetry = adapter::retry
        }

        binding.recyclerView.adapter =
            adapter.withLoadStateFooter()

        // 预加载role信息
        RoleCacheStore.load(lifecycleScope, viewModel.roleId, isFromArgs) {
            // Kept so the click handler can put the role name into every preview item. It stays
            // empty until the load returns.
            roleName = it.name
        }
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            // The page is filtered and submitted again whenever the paging data or the hidden ids
            // change. collectLatest cancels a submit that is still running.
            viewModel.pagingFlow.combine(hiddenIds){ data, ids->
                data.filter { item -> !ids.contains(item.cardId) }
            }.collectLatest(adapter::submitData)
        }

        launchSafely(lifecycleScope) {
            viewModel.pagingEvents.collectLatest{hiddenIds.value = (listOf(it)+hiddenIds.value).toMutableList()}
        }

        adapter.onItemClick = { _, position ->
            val cardList = adapter.snapshot().filterNotNull().map {
                CardItem(it.roleId, it.cardId, roleName, it.imgUrl)
            }

            val bundle = bundleOf(
                "list" to cardList,
                "position" to position,
                "type" to "MyCardActivity",
                "is_moment" to true
            )
            val intent = Intent(context, PreviewCardActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }

        // The delete call runs from the dialog's onCancel callback, and the dialog is dismissed
        // after it.
        adapter.onCardClick = {_,item->
            val dialog = DeleteDialog()
            dialog.leftText =
                AppContext.app.getText(R.string.cancel_txt)
            dialog.rightText =
                AppContext.app.getText(R.string.sure)
            dialog.titleText =
                AppContext.app.getText(R.string.delete_card_txt)
            dialog.onCancel = {
                viewModel.deleteCard(item.cardId)
                dialog.dismiss()

            }
            dialog.showDialog(parentFragmentManager)
        }
    }

}
