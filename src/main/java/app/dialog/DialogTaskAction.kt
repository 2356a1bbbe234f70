/*
 * Runs a confirmation-button action chosen by mode: 0 saves the conversation mode index on a
 * ConversationModelDialog and dismisses it. Any other value launches ChatDeleteCoroutine for the
 * index on a MsgListFragment's view lifecycle scope.
 */
package app.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.ktx.launchLoading
import app.mycard.ChatDeleteCoroutine
import app.mycard.MsgListFragment

class DialogTaskAction(
    private val fragment: Fragment, private val index: Int, private val mode: Int
) : Function0<kotlin.Unit> {
    override fun invoke() {
        // The fragment must match the mode, since each branch casts it and a mismatch throws
        // ClassCastException.
        when (mode) {
            0 -> {
                val fragment = fragment as ConversationModelDialog
                fragment.saveSelection(index)
                fragment.dismissAllowingStateLoss()
            }

            else -> {
                val fragment = fragment as MsgListFragment
                fragment.viewLifecycleOwner.lifecycleScope.launchLoading(
                    ChatDeleteCoroutine(fragment, index)
                )
            }
        }

    }
}
