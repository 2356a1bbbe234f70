/*
 * Parses a server-sent-event chat stream and reports each step to a callback as a ChatResult. The
 * first JSON event is a header: code 0 or -1 ends the stream with an error, and any other code has
 * its tree array read into ChatRule steps. Each later event is walked by those steps down to a
 * string chunk, and either "[DONE]" or a close after at least one later event reports Done once.
 * The state counter ties these phases together, and the owning ChatStreamClient is used only to
 * cancel its event source.
 */
package app.user

import android.util.Log
import app.core.AppContext
import app.json.MoshiProvider
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.manager.ChatRule
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * SSE 事件监听：解析事件并回传给 UI 层
 */
class ChatEventListener(
    private val client: ChatStreamClient,
    private val callback: (ChatResult) -> Unit,
) : EventSourceListener() {

    // 0 正常，1 处理第一条消息 ，2 完成第一条消息处理，按照tree中的规则
    private val state = AtomicInteger(0)
    /**
     * Filled once from the header before state moves to 1, then copied on each event.
     */
    private val results = mutableListOf<ChatRule>()

    // 用于标记已经回调过 Done，防止多次触发
    private val finished = AtomicBoolean(false)


    /**
     * A close while state is below 2 means no event came after the header, so it counts as a
     * failure; otherwise state is reset and Done fires unless "[DONE]" already fired it.
     */
    override fun onClosed(eventSource: EventSource) {
        if (state.get() < 2) {
            callback(ChatResult.Error(code = 0, message = AppContext.app.getString(R.string.conversation_failed)))
        } else {
            state.set(0)
            if (!finished.getAndSet(true)) {
                callback(ChatResult.Done)
            }
        }
    }

    override fun onEvent(
        eventSource: EventSource,
        id: String?,
        type: String?,
        data: String
    ) {

        // The header event sets state to 1 only at its very end, so it is never walked by the
        // rules; the first event after it moves state to 2, which onClosed treats as a real reply.
        if (state.get() == 1) state.set(2)

        if (state.get() >= 1) {
            val rules = results.toList()
            runCatching {
                if (data == "[DONE]") {
                    if (!finished.getAndSet(true)) {
                        callback(ChatResult.Done)
                    }
                    return@runCatching
                }
                // Example with rules [type 0 "choices", type 1 "delta", type 2 "content"]:
                // {"choices":[{"delta":{"content":"Hi"}}]} goes from object to array, then to the
                // first element's delta, then to "Hi". A rule that does not fit the current value
                // leaves it unchanged.
                var res: Any? = JSONObject(data)
                // 按照 tree 中的规则逐层取值
                for (rule in rules) {
                    val current = res
                    when (rule.type) {
                        0 -> {
                            if (current is JSONObject) {
                                res = current.optJSONArray(rule.key)
                            }
                        }

                        1 -> {
                            if (current is JSONArray && current.length() > 0) {
                                res = current.optJSONObject(0)?.optJSONObject(rule.key)
                            } else if (current is JSONObject) {
                                res = current.optJSONObject(rule.key)
                            }
                        }

                        2 -> {
                            if (current is JSONArray && current.length() > 0) {
                                // optString returns an empty string for a missing key, so such a
                                // chunk still sends an empty Response.
                                res = current.optJSONObject(0)?.optString(rule.key)
                            } else if (current is JSONObject) {
                                res = current.optString(rule.key)
                            }
                        }
                    }
                }

                // Only strings are reported; a null or JSON value left after the walk, or a parse
                // error caught by runCatching, drops the event silently.
                if (res is String) {
                    callback(ChatResult.Response(res))
                }
            }
        }

        // A first event that is not JSON throws inside runCatching and leaves state at 0, so the
        // next event is treated as the header again.
        if (state.get() == 0) runCatching {
            val msg = JSONObject(data)
            val code = msg.optInt("code", 0)
            // Code 0 carries the server's detail text; returning here cancels the stream and
            // leaves state at 0.
            if (code == 0) {

                val msg = msg.optString("detail")

                callback(ChatResult.Error(code = code, message = msg))
                client.eventSource?.cancel()
                return
            } else {
                if (code == -1) {
                    callback(ChatResult.Error(code = code, message = ""))
                    client.eventSource?.cancel()
                    return
                }
                val str = (msg.optJSONArray("tree") ?: run {
                    callback(ChatResult.Error(code = code, message = ""))
                    client.eventSource?.cancel()
                    return
                }).toString()
                // 尝试解析规则列表，失败则返回空列表
                val list = runCatching {
                    MoshiProvider.get().adapter<List<ChatRule>>(ChatRuleListType().type).fromJson(str)
                }.getOrNull() ?: emptyList()
                results.addAll(list)
            }
            state.set(1)
        }
    }

    /**
     * Failures reach the callback as code 0 with the same message onClosed uses, so the UI cannot
     * tell the two apart; finished is not set here.
     */
    override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
        t?.printStackTrace()
        Log.i("SSE", "onFailure: ${t?.message}")
        Log.i("SSE", "onFailure: $t")
        callback(ChatResult.Error(code = 0, message = AppContext.app.getString(R.string.conversation_failed)))
    }
}
