/*
 * Runs the lifetime purchase flow: reports the buy attempt, then, if both a stored lifetime price
 * and a current user exist, buys that product for the user and reports the outcome.
 */
package com.weldetra.stargirl.ui.activity

import billing.PaymentManager
import billing.PurchaseRequest
import app.net.ApiProvider
import app.ktx.showToast
import app.prefs.LocalData
import app.user.UserManager
import com.aboutai.startgirl2025.R

internal class LifetimePurchaseCoroutine(private val activity: LifetimeActivity) {
    suspend fun purchase() {
        // The report goes out before either check, so it is sent even when there is no price or no
        // user.
        ApiProvider.mainApi
            .reportBuyVip(emptyMap<String, String>())
        (LocalData.lifetimePrice ?: return).let { item ->
            val user = UserManager.getCurrentUser() ?: return
            // The request carries the user's id as a string and the price as a Float; on success
            // the user is refreshed, a toast is shown and the activity closes, and on failure only
            // a toast is shown.
            PaymentManager
                .purchase(
                    activity,
                    item.vipProductId,
                    PurchaseRequest(user.id.toString(), item.price.toFloat()),
                    null
                )
                .let { success ->
                    if (success) {
                        UserManager.refreshUser()
                        showToast(activity.getString(R.string.get_lifetime_ok))
                        activity.finish()
                    } else {
                        showToast(activity.getString(R.string.failed_get_lifetime))
                    }
                }
        }
    }
}
