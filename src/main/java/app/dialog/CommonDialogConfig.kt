/*
 * Fills a common dialog builder with a body message and two buttons whose labels are drawn at
 * 16sp. The left button keeps the records and the right one deletes them. The class is applied to
 * the builder as a function, and both listeners get the same fragment and index.
 */
package app.dialog

import android.content.res.Resources
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import com.aboutai.startgirl2025.R

internal class CommonDialogConfig(
    private val fragment: ConversationModelDialog,
    private val index: Int,
) : Function1<CommonDialogBuilder, Unit> {
    override fun invoke(dialog: CommonDialogBuilder) {
        val string = fragment.getString(R.string.body_conver_model)
        dialog.config.bodyText = string
        run {
            val mm = SpannableStringBuilder()
            // Converts 16sp to whole pixels with rounding. For example, a scaledDensity of 2.75
            // gives 16*2.75+0.5 = 44.5, which truncates to 44. The span below takes pixels because
            // its second argument is false.
            val n: Int = (16 * Resources.getSystem().displayMetrics.scaledDensity + 0.5f).toInt()
            // The builder is still empty here, so the span starts at 0 and covers the whole label.
            val spanStart = mm.length
            mm.append(fragment.getString(R.string.keep_records))
            mm.setSpan(
                AbsoluteSizeSpan(
                    n,
                    false
                ),
                spanStart,
                mm.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // Freezes the styled text into an immutable copy before it goes into the button
            // config.
            val spanned = SpannedString(mm)
            dialog.config.leftConfig = CommonDialogBuilder.ButtonConfig(spanned, DialogTaskAction(fragment, index, 0))
        }
        run {
            val mm = SpannableStringBuilder()
            val n: Int =
                (16 * Resources.getSystem().displayMetrics.scaledDensity + 0.5f).toInt()
            val spanStart = mm.length
            mm.append(fragment.getString(R.string.delete_records))
            mm.setSpan(
                AbsoluteSizeSpan(
                    n,
                    false
                ),
                spanStart,
                mm.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            val spanned = SpannedString(mm)
            dialog.setRightButton(
                spanned,
                ConversationTipLauncher(fragment, index)
            )
        }
    }
}
