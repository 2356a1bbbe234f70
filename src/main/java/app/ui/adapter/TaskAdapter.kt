/*
 * Binds task rows with an icon, title, tip and reward text, plus a progress counter and a claim
 * button. The button's enabled state follows the task's key, current and limit.
 */
package app.ui.adapter

import android.view.View
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.data.Task
import com.weldetra.stargirl.databinding.ItemTaskBinding
import app.base.BaseAdapter
import app.core.AppContext
import app.ktx.loadImage

class TaskAdapter : BaseAdapter<Task, ItemTaskBinding>() {
    val getLabel = AppContext.app.getString(R.string.task_get)

    override fun bindItem(viewHolder: BindingViewHolder, item: Task, position: Int) {
        val task = item
        viewHolder.binding.apply {
            icon.loadImage(task.iconUrl)
            btnGet.setOnClickListener { itemClickListener?.invoke(task, position) }
            titleText.text = task.title
            tipText.text = task.tip
            gemsText.text = task.subtitle
            // The ad_chat_page task shows no counter and always shows the getLabel text.
            if (task.key == "ad_chat_page") {
                numText.visibility = View.GONE
                btnGet.text = getLabel
                btnGet.isEnabled = true
                this.root.isEnabled = true
            } else {
                numText.visibility = View.VISIBLE
                numText.text = "${task.current}/${task.limit}"
                // A limit of 0 means no cap: the reward text becomes " (Unlimited)" and the button
                // stays enabled. Otherwise 3/3 disables the button and the row and shows the
                // earned label, while 2/3 leaves them enabled.
                if (task.limit != 0) {
                    btnGet.isEnabled =
                        task.current < task.limit
                } else {
                    gemsText.text = " (Unlimited)"
                    btnGet.isEnabled = true
                }
                if (btnGet.isEnabled) {
                    btnGet.text =
                        AppContext.app.getString(R.string.task_get)
                } else {
                    btnGet.text =
                        AppContext.app.getString(R.string.earned)
                }
                this.root.isEnabled = btnGet.isEnabled
                // enter_code is always clickable, even at 1/1 where the label already reads
                // earned.
                if(task.key == "enter_code"){
                    btnGet.isEnabled = true
                    this.root.isEnabled = true
                }
            }

        }
    }
}
