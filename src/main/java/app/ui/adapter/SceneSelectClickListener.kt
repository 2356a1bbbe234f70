/*
 * Toggles which scene row is expanded, so at most one row is open, and redraws the affected rows
 * with payloadToggle. Clicking the open row collapses it. Otherwise, with row 0 open and a click
 * on row 2, row 0 collapses, row 2 expands, and rows 0 and 2 are notified.
 */
package app.ui.adapter

import android.view.View
import com.weldetra.stargirl.database.create.CreateScen

class SceneSelectClickListener(
    private val scene: CreateScen,
    private val adapter: SceneAdapter2,
    private val position:Int
): View.OnClickListener{
    override fun onClick(v: View) {
        if(scene.isExpand){
            scene.isExpand = false
            adapter.notifyItemChanged(position,adapter.payloadToggle)
        }else{
            val at = ArrayList<Int>()
            adapter.scenes.forEachIndexed { index, card ->
                if(card.isExpand){
                    at.add(index)
                }

                card.isExpand = index == position
            }
            at.forEach {
                adapter.notifyItemChanged(it,adapter.payloadToggle)
            }
            adapter.notifyItemChanged(position,adapter.payloadToggle)
        }
    }
}
