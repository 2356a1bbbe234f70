/*
 * Shows a chat conversation in a RecyclerView. The public messages list is the data:
 * getItemViewType maps each message subtype to a view type, onCreateViewHolder builds the matching
 * binding-backed holder, and onBindViewHolder fills it from the LocalData font settings and the
 * message's own state. User actions go out through ChatActionListener. Text and card holders keep
 * the last touch event recorded by their touch listeners, so a later long-click can report where
 * it happened. A trailing MoreMsg row triggers onLoadMore once, until loadMoreTriggered is
 * cleared.
 */
package app.ui.adapter

import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.Color
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.chat.ChatMessage
import app.chat.id
import app.ext.setShakeClick
import app.ktx.loadImage
import app.ktx.preloadImage
import app.ktx.ImageLoader
import app.prefs.LocalData
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.data.Font
import com.weldetra.stargirl.databinding.ItemImageConversationBinding
import com.weldetra.stargirl.databinding.ItemLoadingConversationBinding
import com.weldetra.stargirl.databinding.ItemMoreChatBinding
import com.weldetra.stargirl.databinding.ItemReceiveBinding
import com.weldetra.stargirl.databinding.ItemSendBinding

@SuppressLint("ClickableViewAccessibility")
class ChatAdapter : RecyclerView.Adapter<ChatAdapter.BaseViewHolder>() {
    /**
     * Callers can change this list directly as well as through removeMessage. Item count and
     * binding read it live, so any direct change needs a matching notify call.
     */
    val messages = mutableListOf<ChatMessage>()
    var listener: ChatActionListener? = null
    
    // 用于防止重复触发加载更多
    var loadMoreTriggered = false

    // 视图类型定义
    private companion object {
        const val VIEW_TYPE_SEND = 1
        const val VIEW_TYPE_RECEIVE = 2
        const val VIEW_TYPE_IMAGE = 3
        const val VIEW_TYPE_LOADING = 4
        const val VIEW_TYPE_MORE = 5
    }

    /**
     * Searches the backing list itself, so the returned index is also the adapter position; it is
     * -1 when nothing matches.
     */
    fun indexOfFirst(predicate: (ChatMessage) -> Boolean): Int {
        return messages.indexOfFirst(predicate)
    }

    /**
     * 移除指定消息
     * 
     * @param message 要移除的消息
     */
    fun removeMessage(message: ChatMessage) {
        // 使用ID查找消息在列表中的位置
        val position = messages.indexOfFirst { it.id == message.id }
        // An id that is not in the list is ignored, and no notify call is made.
        if (position != -1) {
            messages.removeAt(position)
            
            // 通知适配器数据已更改
            notifyItemRemoved(position)
            // Rebinds every item that moved up, so position-dependent binding such as the
            // last-index load-more check sees the new positions; for example, removing index 2 of
            // 5 leaves 4 items and refreshes positions 2 and 3.
            notifyItemRangeChanged(position, messages.size - position)
        }
    }

    // 聊天操作监听器
    interface ChatActionListener {
        fun onSendClick(message: ChatMessage.SendText)
        fun onReceiveClick(message: ChatMessage.ReceivedText)
        /**
         * Called from a long-click with the view to anchor on and the last recorded DOWN or MOVE
         * event.
         */
        fun onMessageTouch(message: ChatMessage, view: View,event: MotionEvent?)
        fun onCardClick(message: ChatMessage.CardMsg)  // 处理 CardMsg
        fun onReceiveEdit(message: ChatMessage.ReceivedText)
        fun onLoadMore()
    }

    override fun getItemCount() = messages.size

    override fun getItemViewType(position: Int): Int {
        // getOrNull turns an out-of-range position into null, which falls through to the loading
        // view just like any message type not listed.
        return when (messages.getOrNull(position)) {
            is ChatMessage.SendText -> VIEW_TYPE_SEND
            is ChatMessage.ReceivedText -> VIEW_TYPE_RECEIVE
            is ChatMessage.CardMsg -> VIEW_TYPE_IMAGE
            is ChatMessage.MoreMsg -> VIEW_TYPE_MORE
            else -> VIEW_TYPE_LOADING // 其他类型显示加载视图
        }
    }
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Each branch casts with as?, so a holder that does not match the message type is left
        // unbound instead of throwing.
        when (val msg = messages.getOrNull(position)) {
            is ChatMessage.SendText -> (holder as? SendViewHolder)?.let { sendHolder ->
                sendHolder.binding.apply {
                    tvSend.text = Font.parseMarkdown(msg.content, LocalData.sendFont, LocalData.fontSize, false)
                    // Builds an #AARRGGBB string from the alpha hex returned by alphaToHex
                    // followed by the color digits without their #; if that hex is 80 and the
                    // color is #FF0000, parseColor receives #80FF0000.
                    tvSend.helper.h(Color.parseColor("#" + Font.alphaToHex(LocalData.sendFont.backgroundAlpha) + LocalData.sendFont.backgroundColor.removePrefix("#")))

                    // 重试图标
                    icFailed.visibility = if (msg.retried) View.VISIBLE else View.GONE
                    // The retry icon hands the failed message back through onSendClick.
                    icFailed.setShakeClick { listener?.onSendClick(msg) }

                    // 记录最近一次触摸事件，供长按时使用
                    root.setOnTouchListener { _, event ->
                        if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
                            sendHolder.lastTouchEvent = MotionEvent.obtain(event)
                        }
                        // Returning false leaves the event unconsumed, so the view's own
                        // long-press detection still runs and fires the listener below.
                        false
                    }
                    root.setOnLongClickListener {
                        // If no DOWN or MOVE has been recorded yet, the long press is consumed
                        // without notifying the listener.
                        sendHolder.lastTouchEvent?.let { event -> listener?.onMessageTouch(msg, tvSend, event) }
                        true
                    }
                }
            }

            is ChatMessage.ReceivedText -> (holder as? ReceiveViewHolder)?.let { receiveHolder ->
                receiveHolder.binding.apply {
                    tvReceive.text = Font.parseMarkdown(msg.content, LocalData.receiveFont, LocalData.fontSize, false)
                    msgLayout.helper.h(Color.parseColor("#" + Font.alphaToHex(LocalData.receiveFont.backgroundAlpha) + LocalData.receiveFont.backgroundColor.removePrefix("#")))

                    // 翻译显示
                    val trans = msg.translation.text
                    // The translation text and its divider line are shown only when the
                    // translation is non-empty.
                    tvTrans.visibility = if (trans.isNotEmpty()) View.VISIBLE else View.GONE
                    lineTrans.visibility = if (trans.isNotEmpty()) View.VISIBLE else View.GONE
                    tvTrans.text = Font.parseMarkdown(trans, LocalData.receiveFont, LocalData.fontSize, false)

                    editLayout.visibility = if (msg.showEdit) View.VISIBLE else View.GONE
                    reset.setOnClickListener { listener?.onReceiveClick(msg) }
                    edit.setOnClickListener { listener?.onReceiveEdit(msg) }

                    // Mode 1 makes ClickTouchListener record DOWN and MOVE events into this holder
                    // for the long-click below.
                    root.setOnTouchListener(ClickTouchListener(receiveHolder, 1))
                    root.setOnLongClickListener {
                        receiveHolder.lastTouchEvent?.let { event -> listener?.onMessageTouch(msg, msgLayout, event) }
                        true
                    }
                }
            }

            is ChatMessage.CardMsg -> (holder as? ImageViewHolder)?.let { imageHolder ->
                imageHolder.binding.apply {
                    // 加载图片
                    ivCard.loadImage(msg.content, R.drawable.holder_image_home, { })

                    // 模糊视图和锁定布局仅在未解锁时显示
                    blur.visibility = if (!msg.unlockState.isUnlocked) View.VISIBLE else View.GONE
                    blur.setBlurEnabled(!msg.unlockState.isUnlocked)
                    // Converts 12 dp to pixels with rounding; at density 2.75 this gives 33 + 0.5
                    // = 33.5, which truncates to 33.
                    ImageLoader.setupBlur(blur, 8.1f, (12 * Resources.getSystem().displayMetrics.density + 0.5f).toInt())
                    lockLayout.visibility = if (!msg.unlockState.isUnlocked) View.VISIBLE else View.GONE

                    // 根据解锁方式控制亲密度和或者积分类目
                    intimacy.visibility = if (msg.unlockState.requiredIntimacy==0) View.GONE else View.VISIBLE
                    // The "or" label sits between two costs, so it appears only when both required
                    // intimacy and points are non-zero; with intimacy 0 and points 50, both
                    // intimacy and "or" are hidden while gems still shows 50.
                    tvOr.visibility=
                        if (msg.unlockState.requiredIntimacy==0 || msg.unlockState.requiredPoints==0)
                            View.GONE else View.VISIBLE

                    intimacy.text = msg.unlockState.requiredIntimacy.toString()
                    gems.text = msg.unlockState.requiredPoints.toString()

                    // 单击卡片
                    root.setShakeClick { listener?.onCardClick(msg) }

                    // Mode 0 records touches into the image holder for the long-click below.
                    root.setOnTouchListener(ClickTouchListener(imageHolder, 0))
                    root.setOnLongClickListener {
                        imageHolder.lastTouchEvent?.let { event -> listener?.onMessageTouch(msg, ivCard, event) }
                        true
                    }
                }
            }

            is ChatMessage.MoreMsg -> if (holder is MoreViewHolder) {
                // 如果是最后一个项目并且尚未触发加载更多
                if (!loadMoreTriggered && position == messages.lastIndex) {
                    // 设置标志，防止重复触发
                    loadMoreTriggered = true
                    // This fires only when the MoreMsg is bound at the last index. The flag is set
                    // even when listener is null and nothing in this adapter clears it, so a
                    // further load needs the caller to reset loadMoreTriggered.
                    listener?.onLoadMore()
                }
            }
            else -> { }
        }
    }

    class LoadingViewHolder(view: View) : BaseViewHolder(view)
    inner class MoreViewHolder(val parent: ViewGroup) : BaseViewHolder(ItemMoreChatBinding.inflate(
        LayoutInflater.from(parent.context), parent, false).root)

    /**
     * Maps each view type from getItemViewType to its holder; any other value, including
     * VIEW_TYPE_LOADING, inflates the loading layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // 使用ViewBinding方式
        return when (viewType) {
            VIEW_TYPE_SEND -> SendViewHolder(parent)
            VIEW_TYPE_RECEIVE -> ReceiveViewHolder(parent)
            VIEW_TYPE_IMAGE -> ImageViewHolder(parent)
            VIEW_TYPE_MORE-> MoreViewHolder(parent)
            else -> {
                val binding=ItemLoadingConversationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                LoadingViewHolder(binding.root)
            }
        }
    }

    /**
     * Common supertype that lets one adapter hold all of its different holder classes.
     */
    abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)

    inner class SendViewHolder private constructor(val parent: ViewGroup,val binding: ItemSendBinding) : BaseViewHolder(binding.root) {
        /**
         * Latest DOWN or MOVE event stored by the touch listener in onBindViewHolder and read on
         * long-click; it is null until the first touch.
         */
        var lastTouchEvent: MotionEvent? = null
        constructor(parent: ViewGroup) : this(
            parent,
            ItemSendBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    // ViewHolder 定义
    inner class ReceiveViewHolder private constructor(val parent: ViewGroup,val binding: ItemReceiveBinding) : BaseViewHolder(binding.root) {
        /**
         * Written by ClickTouchListener in mode 1 and read by the long-click listener.
         */
        var lastTouchEvent: MotionEvent? = null
        constructor(parent: ViewGroup) : this(
            parent,
            ItemReceiveBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    inner class ImageViewHolder private constructor(val binding: ItemImageConversationBinding) : BaseViewHolder(binding.root) {
        /**
         * Written by ClickTouchListener in mode 0 and read by the long-click listener.
         */
        var lastTouchEvent: MotionEvent? = null
        constructor(parent: ViewGroup) : this(
            ItemImageConversationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

}

private fun Font.Companion.parseMarkdown(text: String, font: Font, fontSize: Float, cursive: Boolean) =
    with(Font.FontUtils) { text.parseMarkdown(font, fontSize, cursive) }
private fun Font.Companion.alphaToHex(alpha: Int) = with(Font.FontUtils) { alpha.alphaToHex() }
private val Font.backgroundAlpha get() = alpha
private val Font.backgroundColor get() = background
