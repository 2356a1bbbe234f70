/*
 * Full-height bottom sheet for picking a gems type. The starting pick comes from the "id" and
 * "type" arguments, and the adapter replaces the selection as rows are tapped. Confirm hands the
 * latest pair to onSelected, while the close image reports nothing.
 */
package app.dialog

import android.view.ViewGroup
import app.base.BaseDialog
import app.core.AppContext
import app.ui.adapter.GemsTypeAdapter
import app.click.ClickListenerWrapper
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.databinding.DialogGemsTypeBinding

class GemsTypeDialog : BaseDialog<DialogGemsTypeBinding>() {

    override fun isBottomStyle() = true

    var onSelected: ((Pair<Int, String>) -> Unit)? = null
    internal var selection =
        Pair(-1, AppContext.app.getString(R.string.all))

    override fun getDialogHeight() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun initView() {
        // Without arguments the selection falls back to id -1 with the "all" label, which matches
        // the field's default.
        val id = arguments?.getInt("id") ?: -1
        val type = arguments?.getString("type") ?: getString(R.string.all)
        selection = Pair(id, type)
        binding.listView.adapter = GemsTypeAdapter(selection.first){
            selection = it
        }
        binding.closeImage.setOnClickListener(ClickListenerWrapper {
            dismissAllowingStateLoss()
        })
        binding.confirmButton.setOnClickListener(ClickListenerWrapper {
            onSelected?.invoke(selection)
            dismiss()
        })
    }


}
