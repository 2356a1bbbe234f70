/*
 * Opens ReportActivity for the card's role, passing roleId under the "id" extra. The activity is
 * started from the application context, which is why FLAG_ACTIVITY_NEW_TASK is required.
 */
package app.ui.adapter

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import app.core.AppContext
import com.weldetra.stargirl.data.MomentCard
import com.weldetra.stargirl.ui.activity.ReportActivity

class ReportCardAction(private val card: MomentCard) : (View) -> Unit {
    override fun invoke(view: View) {

        val ctx = AppContext.app
        val roleId = card.roleId
        val i =
            Intent(ctx, ReportActivity::class.java)
        i.putExtras(
            bundleOf(
                "id" to roleId
            )
        )
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ctx.startActivity(i)

    }
}
