/*
 * Refreshes the user while an 800 ms delay runs alongside it, so the call returns only after both
 * have finished.
 */
package com.weldetra.stargirl.ui.activity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import app.user.UserManager

suspend fun CoroutineScope.MyGemsRefreshCoroutine() {
    val deferred = async { UserManager.refreshUserSync() }
    delay(800L)
    deferred.await()
}
