/*
 * Base for DialogFragments that inflates its ViewBinding by reflection from the first type
 * argument. In onCreateView it styles the window at full width with a transparent background,
 * centred or at the bottom. initView then runs once the view exists. The dismiss callback fires on
 * dismissal and is cleared with the view. showDialog removes any dialog already added under the
 * same class-name tag before showing this one.
 */
package app.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.dialog.BottomDialog
import com.aboutai.startgirl2025.R
import java.lang.reflect.ParameterizedType

@Suppress("UNCHECKED_CAST")
abstract class BaseDialog<VB : ViewBinding> : DialogFragment() {

    /**
     * True by default for any instance of BottomDialog or its subclasses. Subclasses may override
     * it.
     */
    open fun isBottomStyle(): Boolean = this is BottomDialog

    open fun getDialogHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    var onDismissListener: (() -> Unit)? = null

    /**
     * The binding is built at most once per dialog instance, so a later onCreateView gets the same
     * root back.
     */
    private val bindingLazy = lazy {
        val inflateMethod = ((javaClass.genericSuperclass as ParameterizedType)
            .actualTypeArguments[0] as Class<*>)
            .getDeclaredMethod("inflate", LayoutInflater::class.java)

        inflateMethod.invoke(null, layoutInflater) as VB
    }
    val binding by bindingLazy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.let { dialogWindow ->
            dialogWindow.requestFeature(Window.FEATURE_NO_TITLE)
            dialogWindow.decorView.setPadding(0, 0, 0, 0)

            val layoutParams = dialogWindow.attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = getDialogHeight()
                gravity = if (isBottomStyle()) Gravity.BOTTOM else Gravity.CENTER
                if (isBottomStyle()) {
                    windowAnimations = R.style.BottomDialogTheme
                }
            }
            dialogWindow.attributes = layoutParams
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent)
        }

        // A cached root may still sit in an earlier parent. It is detached first, or adding it
        // again would throw.
        return binding.root.apply {
            (parent as? ViewGroup)?.removeView(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        onDismissListener?.invoke()
        super.onDismiss(dialog)
    }

    override fun onDestroyView() {
        // Cleared so the lambda, and whatever it captures, is not held once the view is gone.
        onDismissListener = null
        super.onDestroyView()
    }

    abstract fun initView()

    fun showDialog(manager: FragmentManager) {
        // runCatching swallows failures from the transaction or from show, for example after state
        // has been saved.
        runCatching {
            manager.findFragmentByTag(this::class.java.name)?.also {
                // An already added dialog of the same class is removed synchronously first, so
                // only one stays under this tag.
                if (it.isAdded) {
                    manager.beginTransaction().apply {
                        remove(it)
                        commitNow()
                    }
                }
            }
            show(manager, this::class.java.name)
        }
    }
}
