/*
 * In-app notification banner filled from a string map. bind reads type, role_id and id. Type 0
 * shows the chat history text, and its button posts a ChatHistoryOpenEvent before opening
 * ChatHisActivity. Type 1 shows the moment text, and its button opens ChatbotActivity with the
 * role id as bot_id and position 1. Type -1 (a bot message) shows the message and its button opens
 * the conversation with bot_id. Any other type leaves the body unchanged and makes the button do
 * nothing. The layout is inflated and attached on the first access to mBinding.
 */
package com.weldetra.stargirl.ui.widget

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import app.click.ClickListenerWrapper
import app.event.EventBus
import app.user.ChatHistoryOpenEvent
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.databinding.LayoutAppNotifyBinding
import com.weldetra.stargirl.ui.activity.ChatHisActivity
import com.weldetra.stargirl.ui.activity.ChatbotActivity
import com.weldetra.stargirl.ui.activity.ConversationActivity

class AppNotifyView : FrameLayout {

    private val bindingLazy = lazy {
        LayoutAppNotifyBinding.inflate(
            (LayoutInflater.from(context)), this, true
        )
    }

    private val mBinding: LayoutAppNotifyBinding
        get() {
            return bindingLazy.value
        }

    constructor(context: Context, set: AttributeSet?) : super(context, set) {}

    fun bind(data: Map<String, String>) {
        // A missing key gives -1, but a value that isn't numeric makes toInt throw
        // NumberFormatException.
        val type = data["type"]?.toInt() ?: -1
        val roleId = data["role_id"]?.toInt() ?: -1
        when (type) {
            0 -> {
                mBinding.body.text = context.getString(R.string.body_notify_his)
            }

            1 -> {
                mBinding.body.text = context.getString(R.string.body_notify_moment)
            }

            -1 -> {
                mBinding.body.text = data["message"].orEmpty()
            }
        }
        mBinding.btnView.setOnClickListener(ClickListenerWrapper {
            when (type) {
                0 -> {
                    // The id defaults to 0 when absent. The event is posted before the activity is
                    // started.
                    EventBus.post(ChatHistoryOpenEvent(data["id"]?.toInt() ?: 0))
                    val intent = Intent(context, ChatHisActivity::class.java)
                    intent.putExtras(bundleOf())
                    // NEW_TASK lets startActivity work when the view's context is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                }

                1 -> {
                    val intent = Intent(context, ChatbotActivity::class.java)
                    intent.putExtras(
                        bundleOf(
                            "bot_id" to roleId,
                            "position" to 1
                        )
                    )
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                }

                // A bot message opens its conversation, as the system notification does.
                -1 -> if (data.containsKey("bot_id")) {
                    val intent = Intent(context, ConversationActivity::class.java)
                    intent.putExtras(bundleOf("bot_id" to (data["bot_id"]?.toInt() ?: 0)))
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                }
            }
        })
    }
}
