/*
 * Starts CreateBotActivity from the given fragment with an empty extras bundle, so the activity
 * receives no arguments.
 */
package app.mycard

import android.content.Intent
import androidx.core.os.bundleOf
import com.weldetra.stargirl.ui.activity.create.CreateBotActivity

class CreateBotLauncher(private val f: CreateChildFragment) : () -> Unit {
    override fun invoke() {
        f.startActivity(Intent(f.context, CreateBotActivity::class.java).apply {
            putExtras(bundleOf())
        })
    }
}
