/*
 * Downloads a chat file to a temporary path, renames it to its final name and then copies it into
 * public storage through PublicCopyJob, running the copy on the IO dispatcher.
 */
package app.user

import app.ktx.doContinuous
import app.net.downloadFile
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 聊天文件下载任务。
 *
 * 流程：先下载到临时文件，完成后重命名为最终文件，
 * 再拷贝到公共文档目录。
 *
 * @param file 下载用的临时文件
 * @param targetFile 下载完成后重命名的最终文件
 * @param displayName 拷贝到公共目录时的显示名称
 * @param url 远端 URL
 */
class ChatFileDownloadJob(
    private val file: File,
    private val targetFile: File,
    private val displayName: String,
    private val url: String,
) {
    /**
     * 下载到临时文件；若文件存在且大小大于 0，则重命名为最终文件，
     * 并在 IO 线程拷贝到公共目录。
     */
    suspend fun run() {
        val downloaded = file
        doContinuous { url.downloadFile(downloaded.absolutePath) }
        // A missing or empty download ends the run, so nothing is renamed or copied.
        if (downloaded.exists() && downloaded.length() > 0) {
            val target = targetFile
            downloaded.renameTo(target)
            withContext(Dispatchers.IO) {
                // PublicCopyJob receives the target path and returns early if no file exists
                // there.
                PublicCopyJob(target, displayName).run()
            }
        }
    }
}

private suspend fun String.downloadFile(savePath: String) = downloadFile(this, savePath)

/** The download as a launch block; the fifth argument is unused. */
fun ChatFileDownloadJob(file: File, targetFile: File, displayName: String, url: String, unused: Any?): suspend kotlinx.coroutines.CoroutineScope.() -> Unit =
    { ChatFileDownloadJob(file, targetFile, displayName, url).run() }
