/*
 * Shows generation tasks from a paged, diffed source. Each row shows the task's image, id, count,
 * a type label and a status icon. Row taps lead to different actions depending on status, and the
 * small icons hand the task or its id to host callbacks. The host must set those callbacks before
 * binding, because a callback that is still null turns its tap into a no-op. The copy icon is
 * handled here and puts the id on the system clipboard.
 */
package aiimage.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.base.FooterPagingAdapter
import app.click.onClick
import app.core.AppContext
import app.ktx.loadImage
import app.ktx.showToast
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.bean.GenTaskData
import com.weldetra.stargirl.databinding.ItemAiGenBinding

class GenTaskAdapter : FooterPagingAdapter<GenTaskData, GenTaskAdapter.GenTaskViewHolder>(diffCallback) {
    var onEditClick: ((GenTaskData) -> Unit)? = null
    var onItemSuccessClick: ((GenTaskData) -> Unit)? = null
    var onDeleteClick: ((Int) -> Unit)? = null
    var onReportClick: ((Int) -> Unit)? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenTaskViewHolder {
        return GenTaskViewHolder(parent)
    }

    override fun onBindViewHolder(holder: GenTaskViewHolder, position: Int) {
        holder.run {
            // A position that has no loaded item yet leaves the row's views as they are.
            val item = getItem(position)
            item?.run {
                binding.run {
                    avatar.loadImage(item.img, R.drawable.default_head2)
                    taskId.text = item.id.toString()
                    taskNumber.text = item.number.toString()
                    // Types 0 and 2 share the text-generation label, and every other value,
                    // including unknown ones, is labelled as image generation.
                    taskType.text = when(item.type){
                        0,2->AppContext.app.getString(R.string.text_generation)
                        else->AppContext.app.getString(R.string.image_generation)
                    }
                    // Status 0 shows the in-review icon and 1 the passed icon. Any other value,
                    // such as 2 or -1, shows the failed icon.
                    when(item.status){
                        0->icStatus.setImageResource(R.drawable.ai_task_in_review)
                        1->icStatus.setImageResource(R.drawable.ai_task_passed)
                        else->icStatus.setImageResource(R.drawable.ai_task_failed)
                    }
                    // Only status 1 reaches the host through onItemSuccessClick. Statuses 0 and
                    // others just show a toast.
                    main.onClick {
                        when(item.status){
                            0->{
                                AppContext.app.getString(R.string.generating_please_wait).showToast()
                            }
                            1->{
                                onItemSuccessClick?.invoke(item)
                            }
                            else->{
                                AppContext.app.getString(R.string.generation_failed).showToast()
                            }
                        }
                    }
                    // The delete and report taps pass only the task id, so the host has to find
                    // the task again by id.
                    delete.onClick {
                        onDeleteClick?.invoke(item.id)
                    }
                    icReport.onClick {
                        onReportClick?.invoke(item.id)
                    }
                    icEdit.onClick {
                        onEditClick?.invoke(item)
                    }
                    imgCopy.onClick {
                        // Copy the task id to the clipboard
                        val context = AppContext.app
                        val text = item.id.toString()
                        val tip: String? = context.getString(R.string.copied)
                        // After the clip is set, the toast is skipped if the copied string
                        // resource resolves to empty.
                        if (!TextUtils.isEmpty(text)) {
                            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            clipboard.setPrimaryClip(ClipData.newPlainText("label", text))
                            if (!tip.isNullOrEmpty()) {
                                Toast.makeText(context, tip, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }
            }
        }
    }

    class GenTaskViewHolder(val binding: ItemAiGenBinding) : RecyclerView.ViewHolder(binding.root){
        /**
         * The row is inflated against the parent for layout params but not attached, because
         * RecyclerView attaches it itself.
         */
        constructor(parent: ViewGroup): this(ItemAiGenBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }

    companion object {
        /**
         * Items are the same task when their ids match, and their contents count as unchanged when
         * equals holds. So a status change for an id rebinds that row in place instead of
         * replacing it.
         */
        val diffCallback = object : DiffUtil.ItemCallback<GenTaskData>() {
            override fun areItemsTheSame(oldItem: GenTaskData, newItem: GenTaskData): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: GenTaskData, newItem: GenTaskData): Boolean {
                return oldItem == newItem
            }
        }
    }
}
