/*
 * Dialog for editing text passed in the "content" argument. The text is loaded into a scrollable
 * edit field with the cursor at its end. Save hands non-blank text to onConfirm, and the dialog
 * closes on every save tap, even after the blank-input toast.
 */
package app.dialog

import android.text.method.ScrollingMovementMethod
import app.base.BaseDialog
import app.ktx.showToast
import app.click.ClickListenerWrapper
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.databinding.DialogEidtConversationBinding

class EditConversationDialog : BaseDialog<DialogEidtConversationBinding>() {

    val content by lazy { arguments?.getString("content") ?: ""}

    var onConfirm: ((String)->Unit)? = null

    override fun initView() {
        binding.content.setText(content)
        // Any exception thrown by setSelection is swallowed here, so it cannot stop initView from
        // wiring the buttons.
        kotlin.runCatching {
            binding.content.setSelection(content.length)
        }
        binding.content.movementMethod = ScrollingMovementMethod.getInstance()
        binding.cancel.setOnClickListener(ClickListenerWrapper {
            dismissAllowingStateLoss()
        })
        binding.save.setOnClickListener(ClickListenerWrapper {
            if (!binding.content.text.toString().isBlank()) {
                onConfirm?.invoke(binding.content.text.toString())
            } else{
                showToast(getString(R.string.input_content))
            }
            dismissAllowingStateLoss()
        })
    }

}
