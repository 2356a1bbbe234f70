/*
 * Activity-result callback of ConversationActivity's font screen (kind 10): an OK result redraws
 * the chat list in the new style. (The other branches of this merged class were copies of
 * Firebase, Crashlytics, Facebook, datatransport and library internals, or had no caller; they
 * are left out.)
 */
package androidx.constraintlayout.core.state

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.weldetra.stargirl.ui.activity.ConversationActivity

class a_2(
    @JvmField val b: Any,
    @JvmField val a: Int
) : ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        val activity = b as ConversationActivity
        val activityResult = result as ActivityResult
        if (activityResult.resultCode == Activity.RESULT_OK) {
            activity.chatAdapter.notifyDataSetChanged()
        }
    }
}
