/*
 * Saves a chat-history result file. It waits for the storage permission answer. Then, when the
 * named target is missing or empty, it starts an IO download through a .temp file and registers
 * the job in ChatHisHelper.downloads under the item id. Finally it refreshes the row at index.
 */
package com.weldetra.stargirl.ui.activity

import android.Manifest
import android.os.Build
import com.weldetra.stargirl.data.ChatHis
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import app.user.CacheEvictor
import app.user.ChatFileDownloadJob
import app.user.ChatHisHelper
import app.coroutine.TaskScope
import app.coroutine.launchSafely

suspend fun ChatHisActivity.ChatHisSaveCoroutine(chatHis: ChatHis, index: Int) {
    // Storage permission is only needed below Android 10
    val hasPermission = suspendCancellableCoroutine<Boolean> { cont ->
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (cont.isActive) {
                cont.resume(true)
            }
        } else {
            // Resumes the suspended coroutine with the user's answer once the launcher reports it.
            permissionCallback = { granted: Boolean -> cont.resume(granted) }
            permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }
    if (!hasPermission) return
    val id = chatHis.id
    val url = chatHis.resultUrl
    val name = ChatHisHelper.getFileName(url!!)
    if (name != null) {
        val dir = ChatHisHelper.getDownloadDir()
        val target = File(dir, name)
        // An existing zero-length file is treated as absent and is downloaded again.
        if (!target.exists() || target.length() <= 0L) {
            val temp = File(target.absolutePath + ".temp")
            val task = launchSafely(TaskScope, Dispatchers.IO, ChatFileDownloadJob(temp, target, name, url, null))
            ChatHisHelper.downloads[id] = task
            task.invokeOnCompletion(CacheEvictor(id))
        }
    }
    adapter.notifyItemChanged(index)
}

private var ChatHisActivity.permissionCallback: ((Boolean) -> Unit)?
    get() = onPermissionResult
    set(value) { onPermissionResult = value }

private fun kotlinx.coroutines.Job.invokeOnCompletion(evictor: CacheEvictor) = invokeOnCompletion { evictor(Unit) }

@JvmName("ChatHisSaveCoroutineOf")
suspend fun ChatHisSaveCoroutine(activity: ChatHisActivity, chatHis: ChatHis, index: Int) = activity.ChatHisSaveCoroutine(chatHis, index)
