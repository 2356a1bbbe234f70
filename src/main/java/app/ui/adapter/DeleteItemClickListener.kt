/*
 * Removes a scene row and runs onAddClick; the range change rebinds the later rows so their
 * listeners get their new positions.
 */
package app.ui.adapter

import android.view.View

class DeleteItemClickListener(private val adapter: SceneAdapter2,private val position:Int):View.OnClickListener{
    override fun onClick(v: View) {
        val list = adapter.scenes
        list.removeAt(position)
        adapter.onAddClick?.invoke()
        adapter.notifyItemRemoved(position)
        adapter.notifyItemRangeChanged(position,list.size - position)
    }
}
