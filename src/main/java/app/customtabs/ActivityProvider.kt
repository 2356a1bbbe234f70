/*
 * Supplies the current Activity, which may be null, and starts intents for a result.
 */
package app.customtabs

import android.app.Activity
import android.content.Intent

interface ActivityProvider {
    fun getActivity(): Activity?

    fun startActivityForResult(intent: Intent, requestCode: Int)
}
