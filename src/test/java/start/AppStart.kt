package start

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.weldetra.stargirl.ui.activity.LaunchActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testenv.AppEnv

/**
 * The start: runs the app in its host, Robolectric, against the stand-in server on this machine.
 * MyApplication is created from the manifest, LaunchActivity starts and routes (Login without a
 * stored token, Main after u/info and system/conf with one), and the screen it opens is started in
 * turn; its visible text is printed. Not a test: run it with
 * `mvn -B -o -pl stubs/server,app test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        AppEnv.device("start")
        run {
            val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
            val next = waitFor { shadowOf(launch).nextStartedActivity }
            println("LaunchActivity opened ${next.component?.shortClassName}")
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(next.component!!.className) as Class<Activity>
            val screen = Robolectric.buildActivity(type, next).setup().get()
            waitFor<Unit?> { null }
            println("Screen ${type.simpleName} shows:")
            texts(screen.window.decorView).forEach { println("  $it") }
        }
    }

    /** Runs the main looper while the app's network calls answer, until [value] gives a result. */
    private fun <T> waitFor(value: () -> T?): T {
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(50)
        }
        @Suppress("UNCHECKED_CAST")
        return value() ?: (null as T)
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
