/*
 * Lists a fixed header row followed by one image row per entry in items. Position 0 is always the
 * header, and every later position maps to items[position - 1]. A tap on the header's rlAll goes
 * to the listener's onDismiss through DismissClickListener. Each image row loads its entry with Coil and
 * reports taps on its cancel icon to itemClickListener.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.click.ClickListenerWrapper
import coil.Coil
import coil.request.ImageRequest
import com.aboutai.startgirl2025.R
import android.net.Uri
import listener.ReportItemClickListener

class ReportAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val TAG = "OrderAdapter"
    var itemClickListener: ReportItemClickListener? = null
    val items = mutableListOf<Uri>()

    override fun getItemCount(): Int {
        // With three items the count is four (the header plus one row per item); with no items
        // only the header remains.
        return 1 + if (items.size != 0) items.size else 0
    }


    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> 0
            else -> 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null
        when (viewType) {
            0 -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.item_head, parent, false) as ViewGroup
                viewHolder = HeadHolder(v)
            }

            else -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.item_content, parent, false) as ViewGroup
                viewHolder = ContentHolder(v)
            }
        }
        // Both branches assign a holder, so the non-null assertion always holds.
        return viewHolder!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeadHolder) {
            holder.rlAll.setOnClickListener(
                ClickListenerWrapper(DismissClickListener(this))
            )
        } else if (holder is ContentHolder) {
            // Shifts by one to skip the header, so position 2 binds items[1].
            val any = items.get(position - 1)
            val imageLoader = Coil.imageLoader(holder.imgHead.context)
            val request = ImageRequest.Builder(holder.imgHead.context)
                .apply {
                    // The entry is handed to Coil as-is, so it must be something Coil can load,
                    // such as a URL string or Uri.
                    data(any)
                    target(holder.imgHead)
                }.build()
            imageLoader.enqueue(request)
            holder.imgCancel.setOnClickListener(ClickListenerWrapper {
                // The reported index is the position captured at bind time, which counts the
                // header, so it is one more than the entry's index in items.
                itemClickListener?.onItemClick(position)
            })
        }
    }

    inner class HeadHolder : RecyclerView.ViewHolder {
        var rlAll: RelativeLayout

        constructor(itemView: ViewGroup) : super(itemView) {
            rlAll = itemView.findViewById<RelativeLayout>(R.id.rlAll)!!
        }
    }

    inner class ContentHolder : RecyclerView.ViewHolder {
        var imgHead: ImageView
        var imgCancel: ImageView

        constructor(itemView: ViewGroup) : super(itemView) {
            imgHead = itemView.findViewById<ImageView>(R.id.imgHead)!!
            imgCancel = itemView.findViewById<ImageView>(R.id.imgCancel)!!
        }
    }
}
