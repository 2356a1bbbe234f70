/*
 * Waits up to 16000 ms for the install referrer, then keeps its string, or an empty one when
 * nothing arrived, in memory and under install_refer in preferences.
 */
package app.user

import app.prefs.LocalData
import kotlinx.coroutines.withTimeoutOrNull

object InstallReferInit {

    suspend fun initRefer(){
            val response = withTimeoutOrNull(16000) { InstallReferrerFetch.getReferrer() }

            val referrer = response?.installReferrer ?: ""
            LocalData.installRefer = referrer
            LocalData.prefs.edit().putString("install_refer", referrer).apply()

    }

}
