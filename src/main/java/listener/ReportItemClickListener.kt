/*
 * Order report image grid callbacks: onItemClick removes the image at an adapter position (the
 * header is position 0), onDismiss (the header's add tile) asks for the storage permission the
 * picker needs.
 */
package listener

import android.Manifest
import android.os.Build
import com.weldetra.stargirl.ui.activity.OrderReportActivity

class ReportItemClickListener(private val activity: OrderReportActivity) {
    fun onItemClick(position: Int) {
        activity.adapter.items.removeAt(position - 1)
        activity.adapter.notifyDataSetChanged()
    }

    fun onDismiss() {
        activity.permissionLauncher.launch(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES
            else Manifest.permission.READ_EXTERNAL_STORAGE
        )
    }
}
