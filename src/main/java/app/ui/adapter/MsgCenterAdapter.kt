/*
 * Lists message-centre entries in a paged list diffed by id and equality. Each bind wires a click
 * to OpenMsgDetailAction with the message and its position. A long press goes to
 * MsgLongClickListener, which shows the delete popup.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.base.FooterPagingAdapter
import com.weldetra.stargirl.data.MsgCenter
import com.weldetra.stargirl.databinding.ItemMsgCenterBinding
import app.click.ClickListenerWrapper

class MsgCenterAdapter : FooterPagingAdapter<MsgCenter, ViewHolder>(object : DiffUtil.ItemCallback<MsgCenter>(){
    override fun areItemsTheSame(oldItem: MsgCenter, newItem: MsgCenter): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: MsgCenter, newItem: MsgCenter): Boolean {
        return oldItem == newItem
    }
}) {

    var onDeleteClick:((Int)->Unit)? = null
    class MsgCenterHolder private constructor(val binding: ItemMsgCenterBinding):ViewHolder(binding.root){
        constructor(parent: ViewGroup):this(ItemMsgCenterBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder as MsgCenterHolder
        // A null item from getItem leaves the row's views and listeners as they were.
        getItem(position)?.let {
            holder.binding.apply {
                // A read value of 0 marks the message as unread and shows the new tag; any other
                // value hides it.
                imgNewTag.visibility = if(it.read == 0) View.VISIBLE else View.GONE
                txtTitle.text = it.title
                txtContent.text = it.content
                txtTime.text = it.time
                clAllLayout.setOnClickListener(ClickListenerWrapper(OpenMsgDetailAction(it,this@MsgCenterAdapter,position)))
                clAllLayout.setOnLongClickListener(MsgLongClickListener(this,this@MsgCenterAdapter,it))
                // The divider is hidden only on the row at itemCount - 1, so with 5 items, row 4
                // has none.
                divide.visibility = if(position == itemCount - 1) View.GONE else View.VISIBLE
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return MsgCenterHolder(parent)
    }
}
