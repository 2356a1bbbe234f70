/*
 * Click handler that flips the expand toggle's selected state. The option list shows while the
 * toggle is unselected and hides once it is selected.
 */
package aiimage.ui

import android.view.View
import com.weldetra.stargirl.databinding.ItemImgKeywordBinding

class ToggleOptionListener(val binding: ItemImgKeywordBinding):Function1<View,Unit>{
    override fun invoke(view:View) {
        binding.toggleExpand.isSelected = !binding.toggleExpand.isSelected
        binding.rvOption.visibility = if (!binding.toggleExpand.isSelected) View.VISIBLE else View.GONE
    }
}
