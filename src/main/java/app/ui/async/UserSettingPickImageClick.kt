/*
 * Click handler that, on API 29 and above, opens the gallery launcher for any image type. On older
 * versions it requests the storage read permission instead.
 */
package app.ui.async

import android.Manifest
import android.os.Build
import android.view.View
import com.weldetra.stargirl.ui.activity.UserSettingActivity

internal class UserSettingPickImageClick(private val activity: UserSettingActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            activity.galleryLauncher.launch("image/*")
        } else {
            activity.permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }
}
