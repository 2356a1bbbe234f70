/*
 * Adapter that always shows exactly one row, inflated from ItemRobotGenBinding, with no data
 * behind it.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.weldetra.stargirl.databinding.ItemRobotGenBinding

class RobotGenAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        // Fixed at one, so the row appears whenever this adapter is attached.
        return 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemRobotGenBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        // Only the root view is kept, since nothing is bound and the holder needs no references to
        // child views.
        return RobotGenViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }

    class RobotGenViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }
}
