package app.net

import app.base.BaseActivity
import app.ktx.copyToPublicCoroutine
import c8.x_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import n7.q_2
import java.io.File

val api = ApiClientFactory.createRetrofit(
    ApiClientFactory.createClient(
        ApiClientFactory.SignedBodyInterceptor()
    )
).create(DownloadApi::class.java)

suspend fun BaseActivity.downloadAndSaveImage(url: String): Boolean {
    // Cache file named after the URL without its query string
    val file = File(cacheDir, q_2.D0(q_2.F0(url, "?")))
    if (isUrlReachable(file.absolutePath, url))
        withContext(Dispatchers.IO) { file.copyToPublicCoroutine() }.also { return true }
    return false
}

suspend fun downloadFile(url: String, savePath: String) = kotlin.runCatching {
    withContext(Dispatchers.IO) {
        val body = api.downloadFile(url)
        val file = File(savePath).apply {
            parentFile?.mkdirs()
            if (exists())
                delete()
            createNewFile()
        }
        x_2.a(x_2.f(file)).use { it.d0(body.k()) }
        true
    }
}.onFailure { it.printStackTrace() }.isSuccess

suspend fun isUrlReachable(savePath: String, url: String) =
    kotlin.runCatching { withContext(Dispatchers.IO) { downloadFile(url, savePath) } }
        .getOrDefault(false)

suspend fun download1(url: String, savePath: String): Result<Long> {
    return withContext(Dispatchers.IO) {
        kotlin.runCatching {
            val response = api.downloadFile(url)
            val file = File(savePath)
            file.parentFile?.mkdirs()
            if (file.exists())
                file.delete()
            file.createNewFile()
            x_2.a(x_2.f(file)).use { it.d0(response.k()) }
        }.onFailure { it.printStackTrace() }
    }
}
