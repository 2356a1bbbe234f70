/*
 * Uploads an image given by a Uri and returns the URL the server reports, or an empty string. The
 * client uses SignedBodyInterceptor, which leaves multipart bodies unencrypted.
 */
package app.net

import android.net.Uri
import app.core.AppContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

private val uploadService: UploadApi = ApiClientFactory
    .createRetrofit(ApiClientFactory.createClient(ApiClientFactory.SignedBodyInterceptor()))
    .create(UploadApi::class.java)

/**
 * The whole file is read into memory and sent as part "image", with the Uri text as the file name.
 * The result is data.url from the JSON reply. An unopenable Uri, an unsuccessful response, a
 * missing field or any exception all give "".
 */
suspend fun uploadImage(uri: Uri): String = withContext(Dispatchers.IO) {
    try {
        val resolver = AppContext.app.contentResolver
        val stream = resolver.openInputStream(uri) ?: return@withContext ""
        val requestBody = stream.use { it.readBytes() }
            .toRequestBody("image/*".toMediaType())
        val multipart = MultipartBody.Part.createFormData("image", uri.toString(), requestBody)
        val response = uploadService.uploadFile(multipart)
        val text = response.body()?.string()
        if (response.isSuccessful && text != null) {
            JSONObject(text).optJSONObject("data")?.optString("url") ?: ""

        } else ""
    } catch (e: Throwable) {
        e.printStackTrace()
        ""
    }
}

/** Receiver form used by the draft photo upload. */
@JvmName("uploadImageOf")
suspend fun Uri.uploadImage(): String = uploadImage(this)
