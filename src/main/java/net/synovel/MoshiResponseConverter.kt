/*
 * Turns a response body into a model. It drops leading bytes matching bomRange, Base64-decodes the
 * rest and passes it through AesCipher.decrypt. The resulting text is parsed with the adapter.
 * NetResponse results are then checked by handleResponse, which can end the conversion with a
 * ResponseException.
 */
package net.synovel

import android.util.Base64
import android.widget.Toast
import app.coroutine.DefaultScope
import app.core.AppContext
import app.net.AesCipher
import app.prefs.ConfigHolder
import app.prefs.LocalData
import app.user.UserManager
import com.google.firebase.messaging.FirebaseMessaging
import com.weldetra.stargirl.data.NetResponse
import com.squareup.moshi.JsonAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Converter
import kotlin.io.use
import okio.ByteString.Companion.decodeHex

class MoshiResponseConverter<T>(private val adapter: JsonAdapter<T>) : Converter<ResponseBody, T> {

  override fun convert(value: ResponseBody): T? {
    // use closes the body whether parsing succeeds or throws.
    value.use { responseBody ->
      responseBody.source().apply {

        val bomRange = "EFBBBF".decodeHex()
        // Only a prefix equal to bomRange is skipped, so bodies without it are read from their
        // first byte.
        if (rangeEquals(0, bomRange)) {
          skip(bomRange.size.toLong())
        }

        val dataString = AesCipher.decrypt(String(Base64.decode(readString(Charsets.UTF_8), Base64.NO_WRAP), Charsets.UTF_8))
        val response = adapter.fromJson(dataString)

        // Non-NetResponse results are returned without any code check.
        if (response is NetResponse<*>) {
          handleResponse(response.code, response.msg, dataString)
        }

        return response
      }
    }
  }

  class ResponseException(override val message: String) : Exception(message)

  companion object {
    /**
     * Codes 1 and -61004 to -61008 return normally, and every other code ends in
     * ResponseException. For example, -2 unsubscribes the current user's fcmTag topics, clears the
     * stored user and token, dispatches -2 and throws. A code like 500 shows message as a toast
     * and throws.
     */
    fun handleResponse(code: Int, message: String, body: String) {
      when (code) {
        -1, -2, -3 -> {
          var websiteUrl = ""
          // Code -3 clears the session like -2 and also stores data.url from the raw body into
          // ConfigHolder.websiteUrl, or an empty string if it is missing.
          if (code == -2 || code == -3) {
            UserManager.getCurrentUser()?.fcmTag?.forEach {
              FirebaseMessaging.getInstance().unsubscribeFromTopic(it)
            }
            LocalData.setUserInfo(null)
            LocalData.setToken("")
          }
          if (code == -3) {
            websiteUrl = JSONObject(body).optJSONObject("data")?.optString("url") ?: ""
            ConfigHolder.websiteUrl = websiteUrl
          }
          ConfigHolder.events.tryEmit(code)
        }
        // 自定义 Toast 的禁止显示 code
        1, -61004, -61005, -61006, -61007, -61008 -> return
        else -> {
          // The toast is launched on Main asynchronously, so the throw below happens without
          // waiting for it to show.
          DefaultScope.launch {
            withContext(Dispatchers.Main) {
              Toast.makeText(AppContext.app, message, Toast.LENGTH_SHORT).show()
            }
          }
        }
      }
      throw ResponseException(message)
    }
  }
}
