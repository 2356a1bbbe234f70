/*
 * Activity-result callback of ConversationActivity's font screen (kind 10): an OK result redraws
 * the chat list in the new style.
 */
package com.weldetra.stargirl.ui.activity

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class FontResultCallback(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        val activity = target as ConversationActivity
        if (result.resultCode == Activity.RESULT_OK) {
            activity.chatAdapter.notifyDataSetChanged()
        }
    }
}
