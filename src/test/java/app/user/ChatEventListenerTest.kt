/*
 * Feeds server-sent event data strings to ChatEventListener and checks the ChatResult values its
 * callback hands back, in order. Each test sends a header first, whose tree lists the keys that
 * lead through a chunk's JSON to its text. Then come chunks or the end marker, and the stream may
 * be closed after them.
 */
package app.user

import app.core.AppContext
import com.aboutai.startgirl2025.R
import okhttp3.Request
import okhttp3.sse.EventSource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The chat stream's events: a header with the rules to dig each chunk out, the chunks, the end. */
@RunWith(RobolectricTestRunner::class)
class ChatEventListenerTest {
    private val results = mutableListOf<ChatResult>()
    private val listener = ChatEventListener(ChatStreamClient()) { results.add(it) }
    private val source = object : EventSource {
        override fun request() = Request.Builder().url("http://127.0.0.1/").build()
        override fun cancel() {}
    }

    /**
     * Event id and type are passed as null, so only the data string steers the listener, and the
     * strings arrive in argument order.
     */
    private fun events(vararg data: String) = data.forEach { listener.onEvent(source, null, null, it) }

    @Test
    fun chunksFollowTheHeaderTreeAndEndOnceWithDone() {
        // Following choices, then delta, then content gives "Hi" and " there". Closing after
        // [DONE] must add no second Done and no error.
        events("""{"code":1,"tree":[{"type":0,"key":"choices"},{"type":1,"key":"delta"},{"type":2,"key":"content"}]}""",
            """{"choices":[{"delta":{"content":"Hi"}}]}""", """{"choices":[{"delta":{"content":" there"}}]}""", "[DONE]")
        listener.onClosed(source)
        assertEquals(listOf(ChatResult.Response("Hi"), ChatResult.Response(" there"), ChatResult.Done), results)
    }

    @Test
    fun headerCodeMinusOneIsTheShortBalance() {
        events("""{"code":-1}""")
        assertEquals(listOf(ChatResult.Error(-1, "")), results)
    }

    @Test
    fun closingRightAfterTheHeaderFails() {
        events("""{"code":1,"tree":[{"type":2,"key":"content"}]}""")
        listener.onClosed(source)
        // A header with no chunk and no [DONE] before onClosed yields one error with code 0 and
        // the app's conversation_failed text.
        assertEquals(listOf(ChatResult.Error(0, AppContext.app.getString(R.string.conversation_failed))), results)
    }
}
