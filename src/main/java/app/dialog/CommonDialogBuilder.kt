/*
 * Builds a two-button message dialog from a mutable DialogConfig that callers fill before the
 * dialog is shown, and initView copies it into the layout and wires the buttons. The left button
 * is set only through config.leftConfig, while the right one can also be set through
 * setRightButton or the setSureButton extension, which labels it with R.string.sure.
 */
package app.dialog

import android.content.DialogInterface
import androidx.fragment.app.FragmentManager
import app.base.BaseDialog
import app.core.AppContext
import app.click.onClick
import app.click.ClickListenerWrapper
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.databinding.DialogCommonBinding
import com.weldetra.stargirl.ui.activity.LoginActivity

/**
 * 弹窗
 */
class CommonDialogBuilder : BaseDialog<DialogCommonBinding>() {
    val config by lazy { DialogConfig() }

    override fun initView() {
        // The status dialog's one action is contacting support on the login screen, logging in
        // again elsewhere (BaseActionRunner kind 0 does the same split).
        positive?.let { (contact, relogin, action) ->
            config.rightConofig = ButtonConfig(if (activity is LoginActivity) contact else relogin, action)
        }
        // A button whose config is null keeps the text from its layout.
        config.leftConfig?.let { binding.left.text = it.text }
        config.rightConofig?.let { binding.right.text = it.text }

        // Either button runs its action if there is one and then always dismisses, so a button
        // with no config still closes the dialog.
        binding.left.setOnClickListener(ClickListenerWrapper {
            config.leftConfig?.action?.invoke()
            dismissAllowingStateLoss()
        })
        binding.right.setOnClickListener(ClickListenerWrapper {
            config.rightConofig?.action?.invoke()
            dismissAllowingStateLoss()
        })
        binding.content.text = config.bodyText
    }

    data class DialogConfig(
        var bodyText: String = "",
        var leftConfig: ButtonConfig? = null,
        var rightConofig: ButtonConfig? = null
    )

    data class ButtonConfig(
        val text: CharSequence,
        val action: (() -> Unit)?
    )

    fun setRightButton(text: CharSequence, action: (() -> Unit)? = null) {
        config.rightConofig = ButtonConfig(text, action)
    }

    var message: String
        get() = config.bodyText
        set(value) { config.bodyText = value }

    fun setPositiveButton(text: CharSequence, action: (CommonDialogBuilder) -> Unit) {
        config.rightConofig = ButtonConfig(text) { action(this) }
    }

    fun setNegativeButton(text: CharSequence, action: (CommonDialogBuilder) -> Unit) {
        config.leftConfig = ButtonConfig(text) { action(this) }
    }

    private var positive: Triple<String, String, () -> Unit>? = null
    private var cancelListener: (() -> Unit)? = null

    /** Title and message share the body text view. */
    fun setSubtitle(title: String, message: String) {
        config.bodyText = "$title\n$message"
    }

    fun setNegative() {
        config.leftConfig = ButtonConfig(AppContext.app.getString(R.string.cancel)) { cancelListener?.invoke() }
    }

    fun setPositive(contactText: String, reloginText: String, action: () -> Unit) {
        positive = Triple(contactText, reloginText, action)
    }

    fun setOnCancelListener(listener: () -> Unit) {
        cancelListener = listener
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelListener?.invoke()
    }

    companion object {
        fun CommonDialogBuilder.setSureButton(action: (() -> Unit)? = null) {
            setRightButton(AppContext.app.getString(R.string.sure), action)
        }
    }

    // Forms the create-flow dialogs use: body text, a confirm action on the sure button, showing.
    inner class TextConfig {
        var text: String
            get() = config.bodyText
            set(value) { config.bodyText = value }
    }

    fun textConfig() = TextConfig()

    fun onConfirm(action: () -> Unit) = setSureButton(action)

    fun display(manager: FragmentManager) = showDialog(manager)
}
