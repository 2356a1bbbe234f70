/*
 * Tests MoshiResponseConverter on its own, with no server. One test encrypts a JSON envelope with
 * AesCipher, Base64-encodes it as a response body, and checks that convert() returns its data. The
 * other calls handleResponse with session codes and checks the side effects on LocalData and
 * ConfigHolder. The events emitted on ConfigHolder.events are checked as well. thrown() turns each
 * call into its exception, or null when none is thrown.
 */
package app.net

import android.app.Application
import android.util.Base64
import app.core.AppContext
import app.json.MoshiProvider
import app.prefs.ConfigHolder
import app.prefs.LocalData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import com.weldetra.stargirl.data.NetResponse
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import net.synovel.MoshiResponseConverter
import net.synovel.MoshiResponseConverter.ResponseException
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import javax.crypto.Cipher

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MoshiResponseConverterTest {
    @Before
    fun setUp() {
        // The plain Application set in @Config does not fill AppContext, so it is set by hand
        // before LocalData is used.
        AppContext._app = RuntimeEnvironment.getApplication()
    }

    private fun thrown(code: Int, body: String = "{}") =
        runCatching { MoshiResponseConverter.handleResponse(code, "msg", body) }.exceptionOrNull()

    @Test
    fun silentCodesPassAndEncryptedBodyIsRead() {
        val json = """{"code":1,"data":"ok","time":"t","msg":""}"""
        // The body is the Base64 of the encrypted string's bytes, the form the converter decodes
        // before parsing.
        val body = Base64.encodeToString(
            AesCipher.crypt(Cipher.ENCRYPT_MODE, AesCipher.key, json).toByteArray(), Base64.NO_WRAP
        ).toResponseBody()
        val adapter: JsonAdapter<NetResponse<String>> = MoshiProvider.get()
            .adapter(Types.newParameterizedType(NetResponse::class.java, String::class.java))
        assertEquals("ok", MoshiResponseConverter(adapter).convert(body)!!.data)
        // -61005 passes silently: handleResponse throws nothing.
        assertNull(thrown(-61005))
    }

    @Test
    fun sessionCodesDispatchClearAndThrow() = runBlocking {
        // Collection starts at once on the test thread, so no event emitted by the calls below is
        // missed; take(3) ends it after the three session codes.
        val seen = async(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) { ConfigHolder.events.take(3).toList() }
        LocalData.setToken("tok")
        // -1 throws but leaves the token as it was.
        assertTrue(thrown(-1) is ResponseException)
        assertEquals("tok", LocalData.token)
        assertTrue(thrown(-2) is ResponseException)
        // -2 throws and clears the token to an empty string.
        assertEquals("", LocalData.token)
        // -3 throws and stores data.url as ConfigHolder.websiteUrl.
        assertTrue(thrown(-3, """{"data":{"url":"https://help.example"}}""") is ResponseException)
        assertEquals("https://help.example", ConfigHolder.websiteUrl)
        assertEquals(listOf(-1, -2, -3), seen.await())
        // An ordinary error code such as 500 also throws; this happens after the three events were
        // collected.
        assertTrue(thrown(500) is ResponseException)
    }
}
