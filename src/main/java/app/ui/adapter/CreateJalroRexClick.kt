/*
 * Standalone click handler for a CreateJalroRex entry, with the same routing as the tap handler in
 * CreateJalroRexAdapter. A positive createId opens PreviewBotActivity, and anything else opens
 * CreateBotActivity. Both are started from the application context.
 */
package app.ui.adapter

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import app.core.AppContext
import com.weldetra.stargirl.database.create.CreateJalroRex
import com.weldetra.stargirl.ui.activity.create.CreateBotActivity
import com.weldetra.stargirl.ui.activity.create.PreviewBotActivity

class CreateJalroRexClick(private val bot: CreateJalroRex) : Function1<View, Unit> {
    override operator fun invoke(view: View) {
        // A createId of zero or below falls through to the editor, with from_cache_list set to
        // true.
        if (bot.createId > 0) {
            val intent = Intent(AppContext.app, PreviewBotActivity::class.java)
            intent.putExtras(bundleOf(
                "cache_id" to bot.cacheId
            ))
            // Required because the activity is started from the application context, not from an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            AppContext.app.startActivity(intent)
            return
        }

        val intent = Intent(AppContext.app, CreateBotActivity::class.java)
        intent.putExtras(bundleOf(
            "cache_id" to bot.cacheId,
            "from_cache_list" to true
        ))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        AppContext.app.startActivity(intent)
    }
}
