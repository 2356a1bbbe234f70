/*
 * Copies three JalriNia credential values from a map into a private shared-preferences file,
 * then checks whether APP_EVENTS logging is enabled. The write and the call happen only when all three
 * keys hold non-null values.
 */
package app.jalrinia

import android.content.Context
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior

object JalriNiaCredentialStore {

    val TAG = JalriNiaCredentialStore::class.java.canonicalName
    var enabled = false

    /**
     * Saves the JalriNia credentials.
     *
     * @param credentials a HashMap containing the following keys: dataset_id, endpoint, access_key.
     */
    fun saveCredentials(credentials: HashMap<String, Any>) {
        val context = FacebookSdk.getApplicationContext()
        // If no preferences object is returned, the method ends with nothing stored.
        val preferences = context.getSharedPreferences(
            "com.facebook.sdk.JalriNiaSavedCredentials",
            Context.MODE_PRIVATE
        ) ?: return

        val datasetId = credentials["dataset_id"]
        val endpoint = credentials["endpoint"]
        val accessKey = credentials["access_key"]

        // One missing key skips the whole write and the trailing call, so a partial set is never
        // saved.
        if (datasetId == null || endpoint == null || accessKey == null) {
            return
        }

        val editor = preferences.edit()
        // Values are stored with toString(), so a numeric dataset_id of 42 is saved as "42".
        editor.putString("dataset_id", datasetId.toString())
        editor.putString("endpoint", endpoint.toString())
        editor.putString("access_key", accessKey.toString())
        editor.apply()
        FacebookSdk.isLoggingBehaviorEnabled(LoggingBehavior.APP_EVENTS)
    }

}
