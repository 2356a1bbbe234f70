/*
 * Shows sent and received chat messages, each with a selection marker, plus a trailing "more" row
 * that asks the owner to load more. The selection is not kept in the adapter but in the shared
 * SearchSharedState.recentItems list. Each bind therefore recomputes the marker from that list,
 * and each tap edits it, rebinds every row and then calls selectionChangeListener. Message text
 * and bubble colours come from the send or receive font settings stored in LocalData. The owner
 * fills items and sets the listeners, and must clear loadTriggered before another load can fire.
 */
package app.ui.adapter

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.chat.ChatMessage
import app.core.AppContext
import app.ktx.showToast
import app.prefs.LocalData
import app.click.ClickListenerWrapper
import app.viewmodel.SearchSharedState
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.data.Font.FontUtils.alphaToHex
import com.weldetra.stargirl.data.Font.FontUtils.parseMarkdown
import com.weldetra.stargirl.databinding.ItemMoreChatBinding
import com.weldetra.stargirl.databinding.ItemReceiveMomentBinding
import com.weldetra.stargirl.databinding.ItemSendMomentBinding

class MomentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>()  {

    /**
     * Backing list that every adapter method reads by position; whoever changes it must notify the
     * adapter.
     */
    val items = ArrayList<ChatMessage>()

    interface LastItemListener {
        fun onLastItemBound()
    }

    /**
     * Set to true when the more row fires onLastItemBound; while it stays true, binding that row
     * again does nothing.
     */
    var loadTriggered = false

    var lastItemListener : LastItemListener? = null

    var selectionChangeListener: (() -> Unit)? = null


    companion object {
        const val TYPE_HIDE_USER = 1
        const val TYPE_WAIT_ROLE = 2
        const val TYPE_MORE_CHAT = 5
    }

    @SuppressLint("SwitchIntDef")
    override fun getItemViewType(position: Int): Int {
        // A position outside the list (null lookup) or any other message type falls back to the
        // send layout.
        return when (items.getOrNull(position)) {
            is ChatMessage.SendText -> TYPE_HIDE_USER
            is ChatMessage.ReceivedText -> TYPE_WAIT_ROLE
            is ChatMessage.MoreMsg -> TYPE_MORE_CHAT
            else -> TYPE_HIDE_USER
        }
    }

    override fun getItemCount(): Int = items.size

    abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)

    inner class SendViewHolder(val p: ViewGroup, val binding : ItemSendMomentBinding) : BaseViewHolder(binding.root)

    inner class ReceiveViewHolder(val p: ViewGroup, val binding : ItemReceiveMomentBinding) :
        BaseViewHolder(binding.root)

    inner class MoreChatViewHolder(val p: ViewGroup) : BaseViewHolder(ItemMoreChatBinding.inflate(LayoutInflater.from(p.context), p, false).root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_HIDE_USER -> {
                val binding = ItemSendMomentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SendViewHolder(parent, binding)
            }
            TYPE_WAIT_ROLE -> {
                val binding = ItemReceiveMomentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ReceiveViewHolder(parent, binding)
            }
            TYPE_MORE_CHAT -> {
                MoreChatViewHolder(parent)
            }
            else -> {
                val binding = ItemSendMomentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SendViewHolder(parent, binding)
            }
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // If the holder does not match the item's type, the row is left unbound.
        val item = items.getOrNull(position)
        if (item is ChatMessage.SendText) {
            if (holder is SendViewHolder) {
                val binding = holder.binding
                binding.icSelector.visibility = View.VISIBLE
                val id = item.id
                val content = item.content
                // The row shows as selected when any stored entry has the same direction, id and
                // content.
                val storeContain = SearchSharedState.recentItems.any { it.isSendMsg() && it.getId() == id && it.getContent() == content }
                binding.icSelector.isSelected = storeContain

                val spannedText = item.content.parseMarkdown(
                    LocalData.sendFont, LocalData.fontSize, false
                )
                binding.tvSend.text = spannedText

                // The colour string is "#", then the alpha in hex, then the stored colour with its
                // own "#" removed, so parseColor reads the alpha first.
                binding.tvSend.backgroundTintList = ColorStateList.valueOf(
                    Color.parseColor("#${LocalData.sendFont.alpha.alphaToHex()}${LocalData.sendFont.background.removePrefix("#")}")
                )

                binding.root.setOnClickListener(ClickListenerWrapper {

                    val store = SearchSharedState.recentItems

                    // A tap removes the item if it is stored; otherwise it is added, unless four
                    // entries are already stored, in which case a toast is shown instead.
                    if(store.contains(item)) {
                        store.remove(item)
                    }else {
                        if(store.size >= 4) {
                            showToast(AppContext.app.getString(R.string.max_4_items))
                        }else {
                            store.add(item)
                        }
                    }

                    // Rebinds every row, not just this one, so all markers match the shared list
                    // before the listener runs.
                    notifyDataSetChanged()

                    selectionChangeListener?.invoke()

                })


            }

        } else if (item is ChatMessage.ReceivedText) {
            if (holder is ReceiveViewHolder) {
                val binding = holder.binding
                binding.icSelector.visibility = View.VISIBLE
                val id = item.id
                val content = item.content
                // Same check as for sent rows, but limited to stored entries that are not sent
                // messages.
                val storeContain = SearchSharedState.recentItems.any { !it.isSendMsg() && it.getId() == id && it.getContent() == content }
                binding.icSelector.isSelected = storeContain

                val spannedText = item.content.parseMarkdown(
                    LocalData.receiveFont, LocalData.fontSize, false
                )
                binding.tvReceive.text = spannedText
                val fontOption = LocalData.receiveFont
                binding.msgLayout.backgroundTintList = ColorStateList.valueOf(
                    Color.parseColor("#${fontOption.alpha.alphaToHex()}${fontOption.background.removePrefix("#")}")
                )

                binding.root.setOnClickListener(ClickListenerWrapper {
                    // 1. 获取单利中的数据,判断包含关系,设置绑定,如果已经装满数据,则不允许添加

                    val store = SearchSharedState.recentItems

                    if(store.contains(item)) {
                        store.remove(item)
                    }else {
                        if(store.size >= 4) {
                            showToast(AppContext.app.getString(R.string.max_4_items))
                        }else {
                            store.add(item)
                        }
                    }

                    notifyDataSetChanged()

                    selectionChangeListener?.invoke()



                })

            }

        } else if (item is ChatMessage.MoreMsg) {
            if (holder is MoreChatViewHolder) {
                // Fires once, only when the more row is at the last index and no load is pending.
                if (!loadTriggered && position == items.lastIndex) {
                    loadTriggered = true
                    lastItemListener?.onLastItemBound()
                }
            }
        }
    }


}
