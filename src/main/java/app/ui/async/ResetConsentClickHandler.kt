/*
 * Click handler that wipes the stored consent state, requests a fresh consent status, and on
 * success shows the consent form if the platform requires one; failures and form dismissal are
 * ignored.
 */
package app.ui.async

import android.view.View
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.weldetra.stargirl.ui.activity.SettingActivity

internal class ResetConsentClickHandler(private val activity: SettingActivity) : Function1<View, Unit> {
	override fun invoke(view: View) {
		// Resetting first makes the update below treat the user as having made no earlier choice.
		UserMessagingPlatform.getConsentInformation(activity).reset()
		val params = ConsentRequestParameters.Builder().build()
		UserMessagingPlatform.getConsentInformation(activity).requestConsentInfoUpdate(activity, params,
			ConsentInformation.OnConsentInfoUpdateSuccessListener {
				UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) {
				}
			},
			ConsentInformation.OnConsentInfoUpdateFailureListener {
			})
	}
}
