/*
 * Reads one uri through readUriText and appends the result to the shared list; a null result or
 * any failure adds nothing.
 */
package app.ui.async

import android.net.Uri
import com.weldetra.stargirl.ui.activity.OrderReportActivity

suspend fun OrderReportImageUploadCoroutine(activity: OrderReportActivity,uri: Uri,tempList:MutableList<String>){
    runCatching {
        val base64Str = activity.readUriText(uri)
        base64Str?.let { tempList.add(it) }
    }.onFailure { e ->
        // 单个文件失败，不影响整体
        val msg = e.message ?: e.toString()
        activity.TAG
    }
}
