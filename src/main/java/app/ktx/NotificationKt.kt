/*
 * Opens the app's notification settings where the runtime permission can't be requested (API < 33).
 */
package app.ktx

import android.content.Intent
import android.provider.Settings
import app.core.AppContext

fun showNotificationPermissionFallback() {
    val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
        .putExtra(Settings.EXTRA_APP_PACKAGE, AppContext.app.packageName)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    AppContext.app.startActivity(intent)
}
