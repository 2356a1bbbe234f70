/*
 * Shows the ChatScene options for one chat type as cards, with a background, a selection stroke, a
 * lock badge and the unlock price. The selection comes from the scene id stored in LocalData for
 * chatType. The stroke reads the adapter field, while the badge re-reads the stored value on every
 * bind. Each card's click is handed to SceneClickAction together with this adapter and the item.
 */
package app.ui.adapter

import android.view.View
import app.base.BaseAdapter
import app.core.AppContext
import app.prefs.LocalData
import app.ui.ClickDispatcher
import app.click.onClick
import app.widget.ContentTouchListener
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.data.ChatScene
import com.weldetra.stargirl.databinding.ItemChangeSceneBinding

class SceneAdapter(val chatType: Int) : BaseAdapter<Any, ItemChangeSceneBinding>() {
    /**
     * This is read once at construction, so it can drift from the stored id unless it is updated
     * when the choice changes.
     */
    var selectedSceneId = LocalData.getSceneId(chatType)

    var onSceneSelected : ((ChatScene) -> Unit)? = null

    override fun bindItem(holder: BindingViewHolder, item: Any, position: Int) {
        item as ChatScene

        (holder.binding as ItemChangeSceneBinding).run {
            // The first three rows get their own background, the rest share the last one
            bg.setImageResource(
                when (position) {
                    0 -> R.drawable.bg_scene_1
                    1 -> R.drawable.bg_scene_2
                    2 -> R.drawable.bg_scene_3
                    else -> R.drawable.bg_scene_4
                }
            )
            strokeView.visibility = if (item.id == selectedSceneId) View.VISIBLE else View.GONE

            // A blank or whitespace-only scenario falls back to the scene's first message, so the
            // card always has some text.
            var t = item.scenario
            if(t.isBlank()){
                t = item.firstMessage
            }
            content.text = t
            // New touch and click handlers are created on each bind, both with the fixed argument
            // 1.
            content.setOnTouchListener(ContentTouchListener(1))
            icExpand.setOnClickListener(ClickDispatcher(this, 1))

            val locked = !item.isUnlock
            stateLayout.isSelected = locked
            // This shadows the field above and reads the stored id fresh, so the badge follows
            // LocalData even if the field is stale.
            val selectedSceneId = LocalData.getSceneId(chatType)
            // The order matters: being selected wins over lock state, so a selected locked scene
            // shows "selected" and no price.
            when{
                item.id == selectedSceneId -> {
                    icScene.setImageResource(R.drawable.ic_selected_scene)
                    tvState.text = AppContext.app.getString(R.string.selected)
                    gems.visibility = View.GONE
                }
                !locked -> {
                    gems.visibility = View.GONE
                    icScene.setImageResource(R.drawable.ic_unlocked_scene)
                    tvState.text = AppContext.app.getString(R.string.unlocked)
                }
                else -> {
                    icScene.setImageResource(R.drawable.ic_locked_scene)
                    tvState.text = AppContext.app.getString(R.string.locked)
                    gems.visibility = View.VISIBLE
                    var gems = AppContext.app.getString(R.string.gems_big)
                    // For example, a point value of 50 yields "(50 " followed by the gems label
                    // and ")".
                    gems = "(${item.point} $gems)"
                    this.gems.text = gems
                }
            }

            root.onClick(SceneClickAction(this@SceneAdapter, item))
        }
    }
}

private val ChatScene.firstMessage: String get() = firstMsg.orEmpty()
private val ChatScene.isUnlock: Boolean get() = isUnLock
