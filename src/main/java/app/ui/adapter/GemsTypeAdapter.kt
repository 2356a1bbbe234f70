/*
 * Shows a fixed list of gem types, given as key and label pairs, and marks the one whose key
 * equals selectedIndex. Tapping another type stores its key, rebinds all rows so only that row
 * looks selected, and then reports the pair to onTypeSelected.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.click.ClickListenerWrapper
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.databinding.ItemGemsTypeBinding

class GemsTypeAdapter(var selectedIndex: Int, private val onTypeSelected: (Pair<Int, String>) -> Unit) :
    RecyclerView.Adapter<GemsTypeAdapter.GemsTypeViewHolder>() {

    /**
     * Built by GemsTypeProvider the first time it is used, and reused after that.
     */
    private val types by lazy(GemsTypeProvider)

    override fun getItemCount(): Int = types.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GemsTypeViewHolder {
        val binding = ItemGemsTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GemsTypeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: GemsTypeViewHolder, position: Int) {
        val item = types[position]
        holder.binding.apply {
            // Compares the type's key, not its position, so selectedIndex must hold a key.
            rootView.isSelected = (item.first == selectedIndex)
            if (item.first == selectedIndex) {
                icSelector.setImageResource(R.drawable.gems_type_select)
            } else {
                icSelector.setImageResource(R.drawable.gems_type_no_select)
            }
            type.text = item.second
            rootView.setOnClickListener(ClickListenerWrapper {
                // Tapping the type that is already selected does nothing, so the callback fires
                // only on a real change.
                if (item.first != selectedIndex) {
                    selectedIndex = item.first
                    notifyDataSetChanged()
                    onTypeSelected(item)
                }
            })
        }
    }

    class GemsTypeViewHolder(val binding: ItemGemsTypeBinding) : RecyclerView.ViewHolder(binding.rootView)

}
