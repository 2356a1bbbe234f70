/*
 * Callable action that opens the main activity with page 1 in its extras, started from the given
 * fragment.
 */
package app.mycard

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.weldetra.stargirl.ui.activity.MainActivity

class OpenMainPageAction(private val fragment: Fragment) : () -> Unit{
    override fun invoke() {
        val intent = Intent(fragment.context , MainActivity::class.java).apply {
            putExtras(bundleOf("page" to 1))
        }
        fragment.startActivity(intent)
    }
}
