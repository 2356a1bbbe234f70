/*
 * Click action that opens MyCardsActivity for a moment card, passing the card's role id as bot_id
 * and its name.
 */
package app.ui.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import app.core.AppContext
import com.weldetra.stargirl.data.MomentCard
import com.weldetra.stargirl.ui.activity.MyCardsActivity

internal class OpenMyCardsAction(val card: MomentCard) : Function1<View, Unit> {

    override fun invoke(v: View) {
        val ctx: Context = AppContext.app
        val card = card
        val botId = card.roleId
        // 跳转到 MyCardsActivity
        val intent = Intent(ctx, MyCardsActivity::class.java)
        val bundle = bundleOf( "bot_id" to botId, "name" to card.name)
        intent.putExtras(bundle)
        // Needed because the activity is started from the application context rather than from an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ctx.startActivity(intent)
    }
}
