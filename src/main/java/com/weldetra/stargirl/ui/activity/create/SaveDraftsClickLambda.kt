package com.weldetra.stargirl.ui.activity.create

import android.view.View

/**
 * Forwards every click on its view to the activity's action 3.
 */
internal class SaveDraftsClickLambda(private val activity: PreviewBotActivity) :
    (View) -> Unit {
    override fun invoke(view: View) {
        activity.handleAction(3)
    }
}
