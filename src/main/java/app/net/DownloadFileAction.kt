/*
 * Downloads a file on the IO dispatcher and copies its byte stream to disk.
 */
package app.net

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okio.buffer
import okio.sink
import java.io.File

/**
 * 下载 url 指向的文件并写入 path，已有文件会被覆盖。
 */
suspend fun download(url: String, path: String): Boolean = withContext(Dispatchers.IO) {
    val body = api.downloadFile(url)
    // use closes the response body even if writing throws.
    body.use {
        val file = File(path)
        file.parentFile?.mkdirs()
        if (file.exists()) file.delete()
        file.createNewFile()
        file.sink().buffer().use { sink ->
            sink.writeAll(body.source())
        }
    }
    // Any network or I/O failure throws out of the function, so true is the only value it returns.
    true
}
