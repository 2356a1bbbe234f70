/*
 * Shows a fixed menu of MineData rows, each with a label, an icon and a reminder dot. The caller
 * replaces the whole list through setItems and hears about taps through itemClickListener.
 */
package app.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.click.onClick
import com.weldetra.stargirl.bean.MineData
import com.weldetra.stargirl.databinding.ItemMineBinding

class MineAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = ArrayList<MineData>()

    var itemClickListener: ((MineData, Int) -> Unit)? = null

    /**
     * Clears and refills the list in place, then redraws every row. No diffing is done, so every
     * bound row is rebound.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<MineData>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size


    override fun getItemViewType(position: Int): Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemMineBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return MineViewHolder(binding)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // With an empty list, nothing is bound.
        if (items.isEmpty()) return
        when (holder) {
            is MineViewHolder -> {
                val data = items[position]
                val binding = holder.binding
                binding.type.setText(data.stringId)
                binding.icon.setImageResource((data.pngId))
                binding.imgRemind.isVisible = data.isShowRead

                // A tap hides the reminder dot on the view only, then calls the listener. A later
                // rebind shows the dot again if isShowRead is still true.
                binding.root.onClick {
                    binding.imgRemind.isVisible = false
                    itemClickListener?.invoke(data, position)
                }
            }
        }
    }

    class MineViewHolder(val binding: ItemMineBinding) : RecyclerView.ViewHolder(binding.root)

}
