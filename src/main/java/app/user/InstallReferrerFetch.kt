/*
 * Asks the install referrer service for this app's referrer details and hands them to a suspended
 * caller. getReferrer builds a client, starts its connection and suspends, and every listener
 * callback passes its outcome to finish. finish resumes the caller with the details or with null,
 * then ends the connection.
 */
package app.user

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

object InstallReferrerFetch {

    suspend fun getReferrer(): ReferrerDetails? {
        // The caller stays suspended until a callback fires or the coroutine is cancelled;
        // InstallReferInit bounds the wait with a timeout.
        return suspendCancellableCoroutine { cont ->
            val referrerClient = InstallReferrerClient.newBuilder(app.core.AppContext.app).build()
            cont.invokeOnCancellation { runCatching { referrerClient.endConnection() } }
            referrerClient.startConnection(object : InstallReferrerStateListener {
                // Resumes the caller if it still waits and closes the connection; failures are ignored
                fun finish(response: ReferrerDetails?) {
                    runCatching {
                        // This check keeps a later callback, such as a disconnect after success,
                        // from resuming the continuation a second time.
                        if (cont.isActive) {
                            cont.resume(response)
                        }
                        referrerClient.endConnection()
                    }
                }

                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    runCatching {
                        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                            val response = referrerClient.installReferrer
                            finish(response)
                        } else {
                            finish(null)
                        }
                    }.onFailure { finish(null) }
                }

                override fun onInstallReferrerServiceDisconnected() {
                    finish(null)
                }
            })
        }
    }
}
