/*
 * Draws chat messages as two kinds of bubble: outgoing rows for qaType 1 and incoming rows for
 * everything else. Both render their content through Font.parseMarkdown. They use the font
 * settings for their own side plus the shared font size from LocalData. Each bubble background is
 * an ARGB colour built from that side's alpha and colour settings.
 */
package app.ui.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.graphics.toColorInt
import androidx.recyclerview.widget.RecyclerView
import app.prefs.LocalData
import com.weldetra.stargirl.data.ChatMoment
import com.weldetra.stargirl.data.Font.FontUtils.alphaToHex
import com.weldetra.stargirl.data.Font.FontUtils.parseMarkdown
import com.weldetra.stargirl.databinding.ItemReceiveBinding
import com.weldetra.stargirl.databinding.ItemSendBinding

class ChatMomentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items: ArrayList<ChatMoment> by lazy {
        ArrayList()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // View type 1 is a sent message. Any other qaType, including 0 or unknown codes, maps to 2
        // and is drawn as received.
        return if (items[position].qaType == 1) 1 else 2
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The view type picks the holder, so the is-checks in onBindViewHolder always match one
        // branch.
        if (viewType == 1) {
            return SendViewHolder(parent)
        } else {
            return ReceiveViewHolder(parent)
        }
    }


    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val chatMoment = items[position]
        if (holder is SendViewHolder) {
            holder.binding.tvSend.text = chatMoment.content.parseMarkdown(
                LocalData.sendFont,
                LocalData.fontSize,
                false
            )
            // The colour string joins "#", the hex alpha and the colour with its "#" removed. For
            // example, alpha hex "80" with "#112233" gives "#80112233". toColorInt parses this as
            // an ARGB value and throws if the result is not a valid colour.
            holder.binding.tvSend.backgroundTintList = ColorStateList.valueOf(("#" + LocalData.sendFont.alpha.alphaToHex() + LocalData.sendFont.background.removePrefix("#")).toColorInt())
        } else if (holder is ReceiveViewHolder) {
            holder.binding.tvReceive.text = chatMoment.content.parseMarkdown(
                LocalData.receiveFont,
                LocalData.fontSize,
                false
            )
            // Received messages tint the surrounding msgLayout rather than the text view itself.
            holder.binding.msgLayout.backgroundTintList = ColorStateList.valueOf(("#" + LocalData.receiveFont.alpha.alphaToHex() + LocalData.receiveFont.background.removePrefix("#")).toColorInt())

        }
    }


    /**
     * Both holders use the binding root as their item view.
     */
    inner class SendViewHolder private constructor(val binding: ItemSendBinding) :
        RecyclerView.ViewHolder(binding.root) {
        constructor(parent: ViewGroup) : this(
            ItemSendBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    inner class ReceiveViewHolder private constructor(val binding: ItemReceiveBinding) :
        RecyclerView.ViewHolder(binding.root) {
        constructor(parent: ViewGroup) : this(
            ItemReceiveBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }
}
