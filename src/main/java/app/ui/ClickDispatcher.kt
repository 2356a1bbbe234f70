/*
 * One click listener class whose id chooses the action: 1 toggles an ItemChangeSceneBinding row
 * between expanded and collapsed, 2 calls reset(0) on a TaskController, and any other id toggles
 * an ExpandableTextView. target must have the type its id expects, or the cast throws
 * ClassCastException on click.
 */
package app.ui

import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.weldetra.stargirl.databinding.ItemChangeSceneBinding
import com.weldetra.stargirl.ui.widget.ExpandableTextView
import task.TaskController

class ClickDispatcher(
    @JvmField val target: Any,
    @JvmField val id: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (id) {
            1 -> {
                val vh: ItemChangeSceneBinding = target as ItemChangeSceneBinding

                // The icon's selected state drives everything below: text lines, scrolling and
                // background size all follow it.
                vh.icExpand.isSelected = !vh.icExpand.isSelected

                vh.icExpand.animate()
                    .rotation(if (vh.icExpand.isSelected) 180f else 0f)
                    .setDuration(220L)
                    .setInterpolator(OvershootInterpolator(0.9f))
                    .start()

                if (vh.icExpand.isSelected) {
                    vh.content.maxLines = 4
                    vh.content.movementMethod = ScrollingMovementMethod.getInstance()
                    vh.content.ellipsize = null          // 展开时别再加 …
                    // Resetting the scroll makes re-expanded text start at its top.
                    vh.content.scrollTo(0, 0)
                } else {
                    vh.content.ellipsize = TextUtils.TruncateAt.END  // 收回加省略号
                    vh.content.maxLines = 1
                    vh.content.movementMethod = null
                    vh.content.scrollTo(0, 0)
                }
                vh.bg.isSelected = vh.icExpand.isSelected

                // 目标比例
                val cs: ConstraintLayout.LayoutParams = vh.bg.layoutParams as ConstraintLayout.LayoutParams
                // Expanded uses 384:147 and collapsed 384:69, with the width part unchanged.
                val newRatio = if (vh.bg.isSelected) "384:147" else "384:69"
                cs.dimensionRatio = newRatio
                // Reassigning layoutParams requests a new layout, so the changed ratio takes
                // effect.
                vh.bg.layoutParams = cs
            }

            2 -> {
                val vh = target as TaskController
                vh.reset(0)
            }

            else -> {
                (target as ExpandableTextView).toggle()
            }
        }
    }
}
