/*
 * A view model for order reports that exposes the feedback outcome as a shared flow.
 */
package app.viewmodel

import android.app.Activity
import androidx.activity.result.ActivityResultLauncher
import app.base.PagingViewModel
import android.widget.Toast
import com.aboutai.startgirl2025.R
import kotlinx.coroutines.flow.MutableSharedFlow

class OrderReportViewModel : PagingViewModel() {
    /**
     * The single extra buffer slot lets one result be emitted without waiting for a slow
     * collector.
     */
    val feedbackResult = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    /**
     * Reports being sent; the save button waits while it is above 0.
     */
    var uploading = 0

    fun uploadingCount() = uploading

    /**
     * A granted permission opens the image picker; a refusal only tells the user.
     */
    fun onPermissionResult(
        activity: Activity,
        granted: Boolean,
        pickLauncher: ActivityResultLauncher<String>,
        permissionLauncher: ActivityResultLauncher<String>
    ) {
        if (granted) pickLauncher.launch("image/*") else Toast.makeText(activity, R.string.to_setting_permission, Toast.LENGTH_SHORT).show()
    }
}
