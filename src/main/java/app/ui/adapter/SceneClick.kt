/*
 * Click handler for one scene: it stores the scene's id as the adapter's selection, reports the
 * scene, then refreshes every row.
 */
package app.ui.adapter

import android.view.View
import com.weldetra.stargirl.data.ChatScene

class SceneClick(
    private val myHolder: SceneAdapter,
    private val scene: ChatScene,
) : (View) -> Unit {
    override fun invoke(view: View) {
        myHolder.selectedSceneId = scene.id
        myHolder.onSceneSelected?.invoke(scene)
        myHolder.notifyDataSetChanged()
    }
}

typealias SceneClickAction = SceneClick
