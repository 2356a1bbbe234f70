/*
 * Runs the leave-confirmation flow behind a loading dialog and waits for the view model's
 * confirmLeave result. Only on true does it reopen MyBotActivity on the matching public or private
 * tab and post the create and refresh events; on false it only dismisses the loading dialog.
 */
package com.weldetra.stargirl.ui.activity.create

import android.content.Intent
import app.event.EventBus
import com.weldetra.stargirl.app.dialog.LoadingDialogFragment
import com.weldetra.stargirl.app.event.CreateBotEvent
import com.weldetra.stargirl.app.event.MyBotRefreshEvent

internal object ConfirmExitCoroutine {
    suspend fun run(activity: PreviewBotActivity) {
        val loading = LoadingDialogFragment()
        loading.show(activity.supportFragmentManager)

        val result = activity.viewModel.confirmLeave()
        // This dismisses even if the activity state was already saved during the suspended call.
        loading.dismissAllowingStateLoss()
        if (result) {
            Intent(activity, MyBotActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // The extra is the inverse of the draft's isPublic flag.
                putExtra("is_private", !activity.viewModel.cache.isPublic)
                activity.startActivity(this)
            }
            EventBus.post(CreateBotEvent())
            EventBus.post(MyBotRefreshEvent())
        }
    }
}
