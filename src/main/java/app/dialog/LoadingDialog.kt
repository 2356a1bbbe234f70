/*
 * Plain Dialog that shows a full-screen transparent loading view; the cancelable setting is
 * applied each time the dialog starts.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.weldetra.stargirl.databinding.DialogLoadingBinding

class LoadingDialog(context: Context, private val cancelable: Boolean) : Dialog(context) {
    /**
     * Inflated on first access, which is onCreate, using the dialog's own layoutInflater.
     */
    private val bindingLazy by lazy {
        DialogLoadingBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(bindingLazy.root)
    }

    override fun onStart() {
        super.onStart()
        if (!cancelable) {
            setCancelable(false)
        } else {
            setCancelable(true)
        }
        // window is null-checked. The layout fills the screen (-1 is MATCH_PARENT), and the
        // background and navigation bar are made transparent so only the loading content shows.
        window?.apply {
            setLayout(-1, -1)
            setBackgroundDrawableResource(android.R.color.transparent)
            addFlags(Int.MIN_VALUE)
            decorView.systemUiVisibility = 768
            navigationBarColor = context.getColor(android.R.color.transparent)
        }
    }
}
