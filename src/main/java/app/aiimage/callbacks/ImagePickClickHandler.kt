/*
 * Starts image selection when the view is clicked.
 */
package app.aiimage.callbacks

import android.Manifest
import android.os.Build
import android.view.View
import com.weldetra.stargirl.ui.activity.aiimg.AiImageActivity

class ImagePickClickHandler(private val activity: AiImageActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        // From Android 10 the picker opens directly for any image type; older versions first
        // request storage read permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            activity.pickImageLauncher.launch("image/*")
        } else {
            activity.permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }
}
