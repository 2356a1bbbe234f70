/*
 * Lists generator models (or one model's styles) as image chips with one selected row. A tap moves
 * the selection and hands the item and position to the listener set with setOnItemClickListener;
 * new items select the first row again.
 */
package aiimage.ui

import android.view.View
import app.base.BaseAdapter
import app.ktx.loadImage
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.bean.ModelDetail
import com.weldetra.stargirl.databinding.ItemImgModelBinding

typealias ImageModelAdapter = ModelAdapter

class ModelAdapter : BaseAdapter<ModelDetail, ItemImgModelBinding>() {
    var selectedPosition = 0

    fun setOnItemClickListener(listener: (ModelDetail, Int) -> Unit) {
        itemClickListener = { item, position ->
            val old = selectedPosition
            selectedPosition = position
            notifyItemChanged(old)
            notifyItemChanged(position)
            listener(item, position)
        }
    }

    override fun setItems(list: List<ModelDetail>) {
        selectedPosition = 0
        super.setItems(list)
    }

    override fun bindItem(holder: BindingViewHolder, item: ModelDetail, position: Int) {
        holder.binding.run {
            img.loadImage(item.imgUrl, R.drawable.default_item)
            name.text = item.name
            root.isSelected = position == selectedPosition
            imgSelect.visibility = if (position == selectedPosition) View.VISIBLE else View.GONE
        }
    }

    /** The click action, run for a restored selection as for a tap. */
    val onSelectionChanged get() = itemClickListener

    /** selectedPosition under the name the model-click handler uses. */
    var selectedPosition2 by this::selectedPosition
}
