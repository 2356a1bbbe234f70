/*
 * Runs SignedBodyInterceptor inside a real OkHttpClient with no network. A second interceptor
 * placed after it records the rewritten request and answers with an empty 200. The recorded body
 * is then unwrapped: the JSON "data" field is Base64-decoded and decrypted with AesCipher. The
 * result must hold the original body under "param" and the session token in its header object.
 */
package app.net

import android.app.Application
import android.util.Base64
import app.core.AppContext
import app.prefs.LocalData
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignedBodyInterceptorTest {
    @Test
    fun bodyIsEncryptedWithHeaderAndParam() {
        AppContext._app = RuntimeEnvironment.getApplication()
        LocalData.setToken("tok")
        var sent: Request? = null
        // Order matters: the capturing interceptor comes after SignedBodyInterceptor, so it sees
        // the request after rewriting, and it returns a response itself, so no socket is opened.
        val client = OkHttpClient.Builder()
            .addInterceptor(ApiClientFactory.SignedBodyInterceptor())
            .addInterceptor { chain ->
                sent = chain.request()
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body("".toResponseBody()).build()
            }.build()
        val param = """{"bot_id":7}"""
        client.newCall(
            Request.Builder().url("http://127.0.0.1/honey/bot/enter")
                .post(param.toRequestBody("application/json".toMediaType())).build()
        ).execute().close()

        // Writes the captured request body into a buffer to read the bytes that would have been
        // sent.
        val wire = Buffer().also { sent!!.body!!.writeTo(it) }.readUtf8()
        // Reverses the wrapping in two steps: Base64 to a string, then AES decryption of that
        // string.
        val encrypted = String(Base64.decode(JSONObject(wire).getString("data"), Base64.NO_WRAP))
        val payload = JSONObject(AesCipher.decrypt(encrypted))
        assertEquals(param, payload.getString("param"))
        // The token set above travels inside the encrypted payload under access-token.
        assertEquals("tok", payload.getJSONObject("header").getString("access-token"))
    }
}
