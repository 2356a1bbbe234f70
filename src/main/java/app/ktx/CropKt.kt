/*
 * Makes an empty PNG in the app's files directory to receive the crop, then launches
 * ImageCropActivity through the caller's launcher with the source, output, aspect ratio and
 * display options as extras.
 */
package app.ktx

import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import app.core.AppContext
import com.weldetra.stargirl.ui.activity.ImageCropActivity
import java.io.File

fun cropImage(
    activity: FragmentActivity?,
    launcher: ActivityResultLauncher<Intent>,
    sourceUri: Uri,
    aspectRatioX: Int = 1,
    aspectRatioY: Int = 1,
    circleDimmedLayer: Boolean = false,
    isBigImage: Boolean = false,
) {
    // Named by the current millisecond time, so each call normally gets a new file under fileDir.
    val file = File(AppContext.app.filesDir, "fileDir/${System.currentTimeMillis()}.png")
    if (file.exists()) {
        file.delete()
    }
    // Creates fileDir on first use; createNewFile would throw without the parent folder.
    file.parentFile?.mkdirs()
    file.createNewFile()
    val destinationUri = Uri.fromFile(file)
    val intent = Intent(activity, ImageCropActivity::class.java)
    intent.putExtra("com.yalantis.ucrop.InputUri", sourceUri)
    intent.putExtra("com.yalantis.ucrop.AspectRatioX", aspectRatioX)
    intent.putExtra("com.yalantis.ucrop.AspectRatioY", aspectRatioY)
    // The crop result is written to this file, not returned as data.
    intent.putExtra("com.yalantis.ucrop.OutputUri", destinationUri)
    intent.putExtra("com.yalantis.ucrop.CircleDimmedLayer", circleDimmedLayer)
    intent.putExtra("is_big_image", isBigImage)
    launcher.launch(intent)
}
