/*
 * Picker dialog holding the chosen value; onResult, when set, receives it on confirm.
 */
package app.dialog

import androidx.fragment.app.DialogFragment

open class ChoiceDialog : DialogFragment() {
    var value: Any? = null
    var onResult: ((Any?) -> Unit)? = null
}
