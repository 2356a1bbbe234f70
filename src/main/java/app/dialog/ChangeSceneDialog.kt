/*
 * Shows the current bot's scenes in a list and lets the user pick one to unlock or apply. The
 * dialog shares the activity-scoped ConversationViewModel, so it reads the same botId, scenes and
 * flows as its host. Tapping a scene relabels the confirm button. Confirming a scene other than
 * the stored one opens SwitchSceneDialog. When the view model emits an unlocked scene id, the id
 * is saved in LocalData, its conversation is loaded and the dialog closes.
 */
package app.dialog

import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import app.base.BaseDialog
import app.click.onClick
import app.ktx.showToast
import app.prefs.LocalData
import app.ui.adapter.SceneAdapter
import app.viewmodel.ConversationViewModel
import app.viewmodel.ScenarioListJob
import app.viewmodel.getConversationsCoroutine
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.data.ChatScene
import com.weldetra.stargirl.databinding.DialogChangeSceneBinding
import kotlinx.coroutines.launch

class ChangeSceneDialog : BaseDialog<DialogChangeSceneBinding>() {

    /**
     * The view model is fetched from the activity's ViewModelStore, so an existing instance is
     * reused and the initializer factory only runs when none exists yet.
     */
    val viewModel: ConversationViewModel by createViewModelLazy(
        ConversationViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        {
            val builder = InitializerViewModelFactoryBuilder()
            builder.addInitializer(ConversationViewModel::class, ChangeSceneViewModelInitializer(this))
            builder.build()
        }
    )
    lateinit var adapter: SceneAdapter

    override fun initView() {
        binding.close.onClick { dismissAllowingStateLoss() }
        adapter = SceneAdapter(viewModel.botId)
        binding.close.onClick { dismiss() }
        binding.list.adapter = adapter
        adapter.onSceneSelected = {
            if (!it.isUnlock) {
                binding.btnConfirm.text = getString(R.string.unlock)

            } else {
                binding.btnConfirm.text = getString(R.string.use)
            }
        }
        // This seeds the list from scenes already held, so it is not empty before sceneFlow emits;
        // each later emission replaces the items.
        adapter.setItems(viewModel.scenes)
        lifecycleScope.launch {
            viewModel.unlockedSceneFlow.collect {
                LocalData.setSceneId(viewModel.botId, it as Int)
                // The jobs run in viewModelScope, which belongs to the activity-scoped view model,
                // so dismissing the dialog on the next line does not cancel them; the unlocked
                // scene's conversation is loaded as a switch does.
                viewModel.viewModelScope.launch {
                    viewModel.getConversationsCoroutine()
                    app.viewmodel.ScenarioListJob(viewModel).run()
                }
                dismissAllowingStateLoss()

            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.sceneFlow.collect {
                adapter.setItems(it as List<ChatScene>)
            }
        }

        binding.btnConfirm.onClick {
            // If the chosen id equals the stored one, only a toast is shown. If no item matches
            // the selected id, find returns null and the tap does nothing.
            if (adapter.selectedSceneId != LocalData.getSceneId(viewModel.botId)) {
                val selectedScene =
                    (adapter.items as List<ChatScene>).find { it.id == adapter.selectedSceneId }

                if (selectedScene != null) {
                    val dialog = SwitchSceneDialog()
                    dialog.onConfirm = ChangeSceneLauncher(this@ChangeSceneDialog, selectedScene)
                    dialog.showDialog(parentFragmentManager)
                }
            } else {
                showToast(getString(R.string.scene_applying))
            }
        }

    }


}
