/*
 * Downloads url to localPath through download1, then renames that file onto file. It returns only
 * whether the rename succeeded.
 */
package app.user

import app.net.download1
import java.io.File

class DownloadFileTask(private val url: String, private val localPath: String, private val file: File) {
    suspend fun execute(): Boolean {
        download1(url, localPath)
        return File(localPath).renameTo(file)
    }
}
