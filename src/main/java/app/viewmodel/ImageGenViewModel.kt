/*
 * Sends image generation tasks (task/post_image_task) and fetches the "AI writer" keywords
 * (task/get_random_param). A task without an image goes as a JSON body, which the signing
 * interceptor wraps with the session token; with a picked image it goes as multipart form fields
 * (maps and lists as JSON text) plus the "image" part. aiCategoryList reports its outcome on
 * resultMessage.
 */
package app.viewmodel

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.AppContext
import app.net.ApiProvider
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.bean.Keywords
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

class ImageGenViewModel : ViewModel() {

    val resultMessage = MutableSharedFlow<String>(extraBufferCapacity = 1)

    /**
     * True when the server answers code 1.
     */
    suspend fun generateImageWithParams(path: String, params: Map<String, Any>): Boolean = runCatching {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
        params.forEach { (key, value) ->
            val text = when (value) {
                is Map<*, *> -> JSONObject(value).toString()
                is Collection<*> -> JSONArray(value).toString()
                else -> value.toString()
            }
            body.addFormDataPart(key, text)
        }
        if (path.isNotEmpty()) {
            val bytes = AppContext.app.contentResolver.openInputStream(Uri.parse(path))!!.use { it.readBytes() }
            body.addFormDataPart("image", path, bytes.toRequestBody("image/*".toMediaType()))
        }
        val json = JSONObject(params).toString().toRequestBody("application/json".toMediaType())
        val response = ApiProvider.mainApi.postImageTask(if (path.isEmpty()) json else body.build())
        val text = response.body()?.use { it.string() }
        response.isSuccessful && text != null && JSONObject(text).optInt("code") == 1
    }.getOrDefault(false)

    /**
     * Queues a text-to-image task from the prompt and the chosen model.
     */
    fun aiCategoryList(prompt: String, cid: Int, mediaType: Int, nsfw: Int, model: String) {
        viewModelScope.launch {
            val params = mapOf(
                "workflow_type" to "pure_text_to_image",
                "text_input" to prompt,
                "model" to model,
                "cid" to cid,
                "media_type" to mediaType,
                "is_nsfw" to nsfw
            )
            val ok = withContext(Dispatchers.IO) { generateImageWithParams("", params) }
            resultMessage.emit(
                AppContext.app.getString(if (ok) R.string.task_submitted else R.string.network_poor_try_again)
            )
        }
    }

    /**
     * A random keyword set for the "AI writer"; sfw picks the list without NSFW keywords.
     */
    suspend fun fetchKeywords(sfwMode: Boolean): Keywords? =
        ApiProvider.mainApi.getRandomParam(mapOf("is_nsfw" to if (sfwMode) 0 else 1)).data

    /** Latest image-generation config, filled by loadData. */
    val dataFlow = kotlinx.coroutines.flow.MutableStateFlow<com.weldetra.stargirl.bean.GenImageData?>(null)

    suspend fun loadData() {
        app.user.UserManager.getImgParam().collect { dataFlow.value = it }
    }
}
