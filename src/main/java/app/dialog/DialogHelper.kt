/*
 * Dialog fragment that can be dismissed safely: only while added, and even after state was saved.
 */
package app.dialog

import androidx.fragment.app.DialogFragment

open class DialogHelper : DialogFragment() {
    fun dismissSafely() {
        if (isAdded) dismissAllowingStateLoss()
    }
}
