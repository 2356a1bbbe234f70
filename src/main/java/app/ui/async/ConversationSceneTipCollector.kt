/*
 * Shows the change-scene dialog once per scene, the first time the scene flow emits more than one
 * scene.
 */
package app.ui.async

import androidx.core.content.edit
import androidx.core.os.bundleOf
import app.dialog.ChangeSceneDialog
import app.prefs.LocalData
import com.weldetra.stargirl.ui.activity.ConversationActivity

/**
 * ConversationActivity.initFlow 中 sceneFlow 的收集体：
 * 当前场景未展示过且场景数 > 1 时，记下已展示并弹出 ChangeSceneDialog（参数 bot_id）。
 */
internal suspend fun ConversationActivity.collectSceneTip() {
    viewModel.sceneFlow.collect { scenes ->
        val key = "scene_has_show_${viewModel.sceneId}"
        val prefs = LocalData.prefs
        if (!prefs.getBoolean(key, false) && (scenes as List<*>).size > 1) {
            // The flag is saved before the dialog is shown, so later emissions never show it again
            // for this scene.
            prefs.edit { putBoolean(key, true) }
            ChangeSceneDialog().apply {
                arguments = bundleOf("bot_id" to this@collectSceneTip.viewModel.sceneId)
            }.showDialog(supportFragmentManager)
        }
    }
}
