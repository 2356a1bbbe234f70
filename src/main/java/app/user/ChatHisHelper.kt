/*
 * Keeps shared state and file helpers for downloaded chat history: a map of downloads, a cached
 * list of file names in the app's private Download folder, and three shared flows for requests,
 * downloads and results. refreshFileNames and findDownloadFile both read that folder through
 * listFiles, so a missing or unreadable folder gives an empty list, not an exception.
 */
package app.user

import android.webkit.MimeTypeMap
import app.core.AppContext
import com.weldetra.stargirl.data.ChatDownLoadTask
import com.weldetra.stargirl.data.DownloadFind
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import java.io.File

object ChatHisHelper {

    val downloads = mutableMapOf<Int, Job>()

    val fileNames = mutableListOf<String>()

    /**
     * There is no replay and ten buffer slots with SUSPEND, so once ten requests wait unread, emit
     * suspends the caller instead of dropping one.
     */
    val requestChannel = MutableSharedFlow<ChatDownLoadTask>(0, 10, BufferOverflow.SUSPEND)
    /**
     * With one buffer slot and DROP_OLDEST, a new emit replaces an unread value and never
     * suspends, so readers see only the latest.
     */
    val downloadChannel = MutableSharedFlow<Int>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val resultChannel = MutableSharedFlow<ChatHisData>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    var scope: CoroutineScope? = null

    fun getDownloadDir(): File {
        val dir = File(AppContext.app.filesDir, "Download")

        // A failed mkdirs is ignored, so the returned File may not exist; listFiles then yields an
        // empty list.
        if (!dir.exists()) runCatching {
            dir.mkdirs()
        }

        return dir
    }


    fun getFileName(url: String): String? {
        return try {
            // For "a/b/c.zip" this gives "c.zip"; a URL ending in '/' leaves a blank string and so
            // null.
            url.substringAfterLast('/').takeIf { it.isNotBlank() }
        } catch (e: Throwable) {
            null
        }
    }

    fun refreshFileNames() {
        fileNames.clear()
        fileNames.addAll(listFiles(getDownloadDir()).map { it.name })
    }

    fun getMimeType(url: String): String {
        val ext = MimeTypeMap.getFileExtensionFromUrl(url).orEmpty().lowercase()
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext) ?: "*/*"
    }

    fun listFiles(file: File): List<File> {
        return try {
            file.listFiles()?.toList().orEmpty()
        } catch (e: Throwable) {
            emptyList()
        }
    }

    fun findDownloadFile(url: String): File? {
        return listFiles(getDownloadDir()).firstOrNull {
            // The whole url must appear inside the file name, files ending in ".temp" are skipped,
            // and the first match in listing order wins.
            it.name.contains(url) && !it.name.endsWith(".temp")
        }
    }

    // The running poll of the last export task; a new export cancels it.
    var downloadJob: Job? = null

    // Export tasks that finished (status 1) or failed (status -1).
    /** The polls' finished export states, handed to the rows that show them (resultChannel). */
    val taskFlow = TaskResults()

    class TaskResults {
        fun tryEmit(task: DownloadFind) = resultChannel.tryEmit(ChatHisData(task.taskId, task.status, task.resultUrl))
        suspend fun emit(task: DownloadFind) = resultChannel.emit(ChatHisData(task.taskId, task.status, task.resultUrl))
    }
}

/** A queued chat-history export's new state, for the row showing that task. */
data class ChatHisData(val taskId: Int, val status: Int, val resultUrl: String)
