/*
 * Reports whether any network known to the system's ConnectivityManager has VPN transport; a
 * missing service, an empty network list or networks without capabilities all give false.
 */
package app.user

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object NetworkUtils {
    fun hasVpnConnection(): Boolean {
        val connectivityManager = app.core.AppContext.app.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return connectivityManager?.allNetworks?.any { network ->
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
        } == true
    }
}
