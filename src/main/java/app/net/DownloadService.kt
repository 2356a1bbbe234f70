/*
 * Downloads files through a shared Retrofit API into local paths. `downloadAndSaveImage` first
 * fetches an image into the activity's cache through `isUrlReachable` and `downloadFile`, then
 * copies it to public storage on IO. `download1` performs the same write but returns the byte
 * count wrapped in a `Result`.
 */
package app.net

import app.base.BaseActivity
import app.ktx.copyToPublic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okio.buffer
import okio.sink
import java.io.File

/**
 * Built when first accessed; every request here goes through the signed-body interceptor.
 */
val api = ApiClientFactory.createRetrofit(
    ApiClientFactory.createClient(
        ApiClientFactory.SignedBodyInterceptor()
    )
).create(DownloadApi::class.java)

suspend fun BaseActivity<*>.downloadAndSaveImage(url: String): Boolean {
    // Cache file named after the URL without its query string
    val file = File(cacheDir, url.substringBefore("?").substringAfterLast('/'))
    // This call performs the download into the cache file, so the public copy happens only when
    // that download succeeded.
    if (isUrlReachable(file.absolutePath, url))
        // Returns true once the copy block finishes; the copy's own result is not checked.
        withContext(Dispatchers.IO) { file.copyToPublic() }.also { return true }
    return false
}

/**
 * True when the body was fully written; any exception is printed and turns into false.
 */
suspend fun downloadFile(url: String, savePath: String) = kotlin.runCatching {
    withContext(Dispatchers.IO) {
        api.downloadFile(url).use { body ->
            val file = File(savePath).apply {
                parentFile?.mkdirs()
                // Deleting and recreating the file means the write always starts from an empty
                // file rather than appending.
                if (exists())
                    delete()
                createNewFile()
            }
            file.sink().buffer().use { it.writeAll(body.source()) }
        }
        true
    }
}.onFailure { it.printStackTrace() }.isSuccess

/**
 * Adds one more failure guard around `downloadFile`, so the result is false rather than an
 * exception.
 */
suspend fun isUrlReachable(savePath: String, url: String) =
    kotlin.runCatching { withContext(Dispatchers.IO) { downloadFile(url, savePath) } }
        .getOrDefault(false)

suspend fun download1(url: String, savePath: String): Result<Long> {
    return withContext(Dispatchers.IO) {
        kotlin.runCatching {
            api.downloadFile(url).use { response ->
                val file = File(savePath)
                file.parentFile?.mkdirs()
                if (file.exists())
                    file.delete()
                file.createNewFile()
                // `writeAll` returns the number of bytes written, and that count becomes the
                // success value of the `Result`.
                file.sink().buffer().use { it.writeAll(response.source()) }
            }
        }.onFailure { it.printStackTrace() }
    }
}
