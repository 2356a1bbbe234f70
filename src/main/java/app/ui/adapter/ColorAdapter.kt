/*
 * Offers a fixed palette of seven hex colors and tracks one selected color. Each row is tinted
 * through its view's helper. A click stores the color in selectColor, reports it to
 * itemClickListener and rebinds every row so the selection background follows.
 */
package app.ui.adapter

import android.graphics.Color
import androidx.core.view.isGone
import app.base.BaseAdapter
import app.click.ClickListenerWrapper
import com.weldetra.stargirl.databinding.ItemColorBinding

/**
 * 颜色
 */
class ColorAdapter : BaseAdapter<String, ItemColorBinding>() {

    init {
        val list = mutableListOf(
            "#FFFFFF",
            "#CFCDD0",
            "#ABABAB",
            "#666666",
            "#464047",
            "#121212",
            "#BD69F5",
        )
        setItems(list)
    }

    var selectColor: String = ""
    override fun bindItem(holder: BindingViewHolder, item: String, position: Int) {
        val data = item as String
        (holder.binding as ItemColorBinding).apply {
            color.helper.h(Color.parseColor(data))
            // The first entry, white, gets its own helper setup using #999999, while all other
            // rows take the plain setup.
            if (position == 0) {
                color.helper.apply {
                    k = Color.parseColor("#999999")
                    d()
                    m()
                    i()
                }
            } else {
                color.helper.apply {
                    j0 = 0
                    i()
                }
            }
            // Rows are compared by color string, so the selection background only shows on the row
            // whose value equals selectColor.
            selectedBg.isGone = data != selectColor
            root.setOnClickListener(ClickListenerWrapper {
                if (data != selectColor) {
                    selectColor = items[position] as String
                    itemClickListener?.invoke(data, position)
                    notifyDataSetChanged()
                }
            })
        }
    }

    var selectedColor by ::selectColor
    var onColorPicked by ::itemClickListener
}
