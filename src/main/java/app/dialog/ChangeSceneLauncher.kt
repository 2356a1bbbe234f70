/*
 * Handles a tap on one scene in ChangeSceneDialog as a no-argument function, run on the dialog's
 * view lifecycle scope through launchLoading. An unlocked scene is saved as the bot's chosen scene
 * and copied into the shared characters object. The conversations are then reloaded, the character
 * is re-emitted, and the dialog closes. A locked scene goes to unlockScenery instead, and the
 * dialog stays open.
 */
package app.dialog

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.ktx.launchLoading
import app.prefs.LocalData
import app.viewmodel.getConversationsCoroutine
import com.weldetra.stargirl.data.ChatScene
import kotlinx.coroutines.launch

internal class ChangeSceneLauncher(
    private val changeSceneDialog: ChangeSceneDialog,
    private val chatScene: ChatScene
) : Function0<Unit> {
    override operator fun invoke() {
        changeSceneDialog.viewLifecycleOwner.lifecycleScope.launchLoading {
            if (chatScene.isUnLock) {
                LocalData.setSceneId(changeSceneDialog.viewModel.botId, chatScene.id)
                changeSceneDialog.adapter.notifyDataSetChanged()
                val viewModel = changeSceneDialog.viewModel
                val character = viewModel.characters
                val scene = chatScene.scenario
                // An empty scenario falls back to the character's defaultScene, so scenario ""
                // yields defaultScene while any non-empty text is used as is.
                if (scene.isEmpty()) {
                    character.defaultScene
                } else {
                    scene
                }.let {
                    character.scenario = it
                }
                // Launched in viewModelScope rather than the dialog's scope, so the reload keeps
                // running after dismissAllowingStateLoss tears down the view.
                viewModel.viewModelScope.launch { viewModel.getConversationsCoroutine() }
                viewModel.characterFlow.tryEmit(character)
                changeSceneDialog.dismissAllowingStateLoss()
            } else {
                val viewModel2 = changeSceneDialog.viewModel
                viewModel2.unlockScenery(chatScene.id)
            }
        }
    }
}
