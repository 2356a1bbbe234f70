/*
 * Binds to a Custom Tabs service. On connection it warms up the browser and keeps the client and a
 * single shared session in static companion fields.
 */
package app.customtabs

import android.content.ComponentName
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import java.util.concurrent.locks.ReentrantLock

class CustomTabsConnection : CustomTabsServiceConnection() {
    override fun onCustomTabsServiceConnected(name: ComponentName, newClient: CustomTabsClient) {
        newClient.warmup(0L)
        client = newClient
        // The lock guards the null check and the creation together, so a later connection keeps
        // the existing session instead of replacing it.
        sessionLock.lock()
        if (session == null) {
            client?.let { client -> session = client.newSession(null) }
        }
        sessionLock.unlock()
    }

    /**
     * Disconnection leaves the stored client and session unchanged.
     */
    override fun onServiceDisconnected(componentName: ComponentName) {}

    companion object {
        val sessionLock = ReentrantLock()

        @JvmStatic
        var client: CustomTabsClient? = null
            private set

        @JvmStatic
        var session: CustomTabsSession? = null
            private set
    }
}
