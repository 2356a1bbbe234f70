/*
 * Suspending loader for the user setting screen. It fetches suggested user names, appends them to
 * activity.items, and uses them to drive the random-name icon and an empty nickname field.
 */
package app.ui.async

import android.os.SystemClock
import android.view.View
import app.net.ApiProvider
import com.weldetra.stargirl.databinding.ActivityUserSettingBinding
import com.weldetra.stargirl.ui.activity.UserSettingActivity
import kotlin.random.Random

class UserSettingLoadCoroutine(
    private val activity: UserSettingActivity,
) {

    suspend fun load() {
        val response = ApiProvider.mainApi.getUserNames(emptyMap())
        // If the data map or its "list" entry is missing, this falls back to an empty list and
        // nothing is added.
        val response1 = response.data?.get("list") as List<String>? ?: emptyList()
        activity.items.addAll(response1)
        (activity.binding as ActivityUserSettingBinding).icRandom.visibility = if (response1.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Prefill an empty nickname with a random suggestion
        if (activity.items.isNotEmpty()) {
            // The check uses activity.items, so names left from an earlier load can still fill the
            // field.
            val text = (activity.binding as ActivityUserSettingBinding).etNickname.text
            if (text.isNullOrEmpty()) {
                (activity.binding as ActivityUserSettingBinding).etNickname
                    .setText(activity.items.random(Random(SystemClock.elapsedRealtime())))
            }
        }
    }
}
