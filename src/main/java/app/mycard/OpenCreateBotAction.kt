/*
 * A callable that starts the bot creation screen from the draft fragment, attaching an empty
 * extras bundle.
 */
package app.mycard

import android.content.Intent
import androidx.core.os.bundleOf
import com.weldetra.stargirl.ui.activity.create.CreateBotActivity

class OpenCreateBotAction(private val fragment: CreateDraftFragment) : () -> Unit {
    override fun invoke() {
        fragment.startActivity(Intent(fragment.context, CreateBotActivity::class.java).apply {
            putExtras(bundleOf())
        })
    }

}
