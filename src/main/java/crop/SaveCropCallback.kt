/*
 * Result of ImageCropActivity's crop-and-save: a saved crop returns RESULT_OK with the output Uri
 * and size in uCrop's extras, a failure returns UCrop.RESULT_ERROR with the error; both finish.
 */
package crop

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.callback.BitmapCropCallback
import com.weldetra.stargirl.ui.activity.ImageCropActivity

class SaveCropCallback(private val activity: ImageCropActivity) : BitmapCropCallback {
    override fun onBitmapCropped(resultUri: Uri, imageWidth: Int, imageHeight: Int) {
        activity.setResult(
            Activity.RESULT_OK,
            Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, resultUri)
                .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, imageWidth)
                .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, imageHeight)
        )
        activity.finish()
    }

    override fun onCropFailure(t: Throwable) {
        activity.setResult(UCrop.RESULT_ERROR, Intent().putExtra(UCrop.EXTRA_ERROR, t))
        activity.finish()
    }
}
