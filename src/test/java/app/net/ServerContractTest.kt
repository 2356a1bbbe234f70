/*
 * Runs the client's own Retrofit API and chat stream code against the server in stubs/server.
 * setUp resets the device, user and token, so every test starts logged out. guestLogin stores the
 * token from a real login. failingCode pairs a failing call with the code the converter reports on
 * ConfigHolder.events. The tests cover login and user info, a streamed chat reply read back
 * through getLastChat, a paid call that runs out of gems, and an unknown token.
 */
package app.net

import android.app.Application
import app.core.AppContext
import app.prefs.ConfigHolder
import app.prefs.LocalData
import app.user.ChatResult
import app.user.ChatStreamClient
import com.weldetra.stargirl.data.LoginParam
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import net.synovel.MoshiResponseConverter.ResponseException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testenv.AppEnv
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The client's own API and stream code against the stand-in server of stubs/server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServerContractTest {
    private val api get() = ApiProvider.mainApi

    @Before
    fun setUp() {
        AppContext._app = RuntimeEnvironment.getApplication()
        // A fixed device id, then no user and an empty token, so that requests carry only what
        // each test sets.
        AppEnv.device("contract-device")
        LocalData.setUserInfo(null)
        LocalData.setToken("")
    }

    private fun guestLogin(device: String) = runBlocking {
        val login = api.login(LoginParam(androidId = device))
        // The login response's data is a map, and its token entry becomes the session token for
        // later calls.
        LocalData.setToken(login.data!!["token"] as String)
    }

    /** The code the client's converter reports for [call], which must fail. */
    private suspend fun CoroutineScope.failingCode(call: suspend () -> Unit): Int {
        // The listener starts before the call, on Dispatchers.Unconfined, so the converter's event
        // can't be emitted before anyone listens.
        val code = async(Dispatchers.Unconfined) { ConfigHolder.events.first() }
        assertTrue(runCatching { call() }.exceptionOrNull() is ResponseException)
        // Up to five seconds for the event; the call must already have thrown a ResponseException.
        return withTimeout(5_000) { code.await() }
    }

    @Test
    fun guestLoginThenUserInfo() = runBlocking {
        guestLogin("contract-guest")
        val info = api.getUserInfo(emptyMap())
        assertEquals(1, info.code)
        assertTrue(info.data!!.id > 0 && info.data!!.point > 0)
    }

    @Test
    fun streamedReplyIsReturnedByLastChat() {
        guestLogin("contract-chat")
        val chunks = StringBuilder()
        var end: ChatResult? = null
        val latch = CountDownLatch(1)
        // Response chunks are appended in order. Done or Error ends the wait through the latch,
        // and any other result is ignored.
        ChatStreamClient().connect(0, 1, "Do you like the stars?", 0, false) {
            when (it) {
                is ChatResult.Response -> chunks.append(it.data)
                is ChatResult.Done, is ChatResult.Error -> { end = it; latch.countDown() }
                else -> Unit
            }
        }
        assertTrue(latch.await(20, TimeUnit.SECONDS))
        // The stream must end with Done rather than Error.
        assertEquals(ChatResult.Done, end)
        val last = runBlocking { api.getLastChat(mapOf("bot_id" to 1, "scenario_id" to 0)) }.data!!
        assertEquals("Do you like the stars?", last.messageDetails.question)
        // The stored reply must equal all the streamed chunks joined in order.
        assertEquals(chunks.toString(), last.messageDetails.reply)
        assertTrue(last.messageDetails.id > 0)
    }

    @Test
    fun paidCallAnswersMinusOneWhenGemsRunShort() = runBlocking {
        guestLogin("contract-gems")
        // The first purchase uses up gems; surplus is the point balance left afterwards.
        val left = api.buyAllCards(mapOf("bot_id" to 3)).data!!.surplus
        // The second purchase cannot be paid, and the converter must report -1 for it.
        assertEquals(-1, failingCode { api.buyAllCards(mapOf("bot_id" to 1)) })
        // The failed call must not change the balance left by the first purchase.
        assertEquals(left, api.getUserInfo(emptyMap()).data!!.point)
    }

    @Test
    fun unknownTokenEndsTheSession() = runBlocking {
        LocalData.setToken("no-such-token")
        // A token the server does not know gives -2, which also clears the stored token.
        assertEquals(-2, failingCode { api.getUserInfo(emptyMap()) })
        assertEquals("", LocalData.token)
    }
}
