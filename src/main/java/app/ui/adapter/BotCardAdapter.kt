/*
 * Shows bot cards in a list diffed by id and whole-object equality. Locked cards are drawn blurred
 * behind a lock overlay, and unlocked cards are loaded normally. Each bind attaches a
 * BotCardClickAction that passes the card and its bound position back to onItemClick.
 */
package app.ui.adapter

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.click.ClickListenerWrapper
import app.ktx.loadImage
import app.ktx.setupBlur
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.data.BotCard
import com.weldetra.stargirl.databinding.ItemBotCardBinding

class BotCardAdapter : ListAdapter<BotCard,ViewHolder>(object : DiffUtil.ItemCallback<BotCard>(){
    override fun areItemsTheSame(oldItem: BotCard, newItem: BotCard): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: BotCard, newItem: BotCard): Boolean {
        return oldItem == newItem
    }
}){
    // Set by the host and called with the card and the position it had when bound; clicks do
    // nothing while it is null.
    var onItemClick:((BotCard,Int)->Unit)? = null
    class BotCardHolder private constructor(val binding: ItemBotCardBinding):ViewHolder(binding.root){
        constructor(parent: ViewGroup):this(ItemBotCardBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder as BotCardHolder
        // A position past the current list leaves the row as it was.
        if(position < itemCount){
            getItem(position)?.let {
                holder.binding.apply {
                    blur.visibility = if(it.isUnlock) View.GONE else View.VISIBLE
                    blur.setBlurEnabled(!it.isUnlock)
                    val url = it.cardUrl
                    if(it.isUnlock){
                        ivCard.loadImage(url.substringBefore("?"), R.drawable.holder_image_home,
                            DisableFadeInRequest)
                    }else{
                        // The second value is 14 dp in pixels plus 0.5, for example 42.5 at
                        // density 3.
                        blur.setupBlur(8.2f,14 * Resources.getSystem().displayMetrics.density + 0.5f)
                        // For locked cards the request is built by hand from the same URL, with no
                        // holder_image_home drawable, and hardware bitmaps off just as
                        // DisableFadeInRequest does on the unlocked path.
                        val data = url.substringBefore("?")
                        val imageLoader = coil.Coil.imageLoader(ivCard.context)
                        val request = coil.request.ImageRequest.Builder(ivCard.context)
                        request.data(data)
                        request.target(ivCard)
                        request.allowHardware(false)
                        imageLoader.enqueue(request.build())
                    }
                    lockLayout.visibility = if(!it.isUnlock) View.VISIBLE else View.GONE
                    intimacy.visibility = if(it.intimacyCount == null) View.GONE else View.VISIBLE
                    // The separator shows only when both counts exist: intimacy 5 with gems null
                    // shows intimacy and hides tvOr.
                    tvOr.visibility = if(it.intimacyCount == null || it.gemsCount == null) View.GONE else View.VISIBLE
                    intimacy.text = it.intimacyCount?.toString()
                    gems.text = it.gemsCount?.toString()
                    root.setOnClickListener(ClickListenerWrapper(BotCardClickAction(this@BotCardAdapter,it,position)))
                }
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return BotCardHolder(parent)
    }
}
