/*
 * Non-cancelable progress dialog that shows how many of the draft's cards are done as "done/total"
 * and updates from the view model's card count flow.
 */
package app.dialog

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.base.BaseDialog
import app.viewmodel.PreviewBotViewModel
import com.weldetra.stargirl.databinding.DialogCreatingBotBinding
import kotlinx.coroutines.launch

class LoadingDialogFragment : BaseDialog<DialogCreatingBotBinding>() {

    private val model: PreviewBotViewModel by activityViewModels()
    /**
     * Read once on first use, so the total stays fixed even if the card list changes.
     */
    private val targetCount by lazy { model.draft.cards.size }
    override fun initView() {
        isCancelable = false
        viewLifecycleOwner.lifecycleScope.launch {
            // Starts from the cards that already have a URL, so 2 of 4 shows "2/4" before the
            // first emission.
            binding.progress.text = "${model.draft.cards.count { it.url.isNotEmpty() }}/$targetCount"
            model.cardCountFlow.collect {
                binding.progress.text = "$it/$targetCount"
            }
        }
    }

    fun show(manager: FragmentManager) = showDialog(manager)
}
