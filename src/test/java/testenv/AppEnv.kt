package testenv

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import androidx.room.MultiInstanceInvalidationService
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import app.core.AppContext
import app.net.ApiProvider
import app.prefs.LocalData
import app.user.UserManager
import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import com.weldetra.stargirl.data.LoginParam
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import stub.server.StubServer

/**
 * What the job tests share: the one stand-in server of this JVM (the app reads its base URL once),
 * a fresh guest account per test, and a user's way of driving screens under Robolectric.
 */
object AppEnv {
    val baseUrl: String by lazy {
        System.getProperty("stargirl.api.url") ?: StubServer().start(0).also { System.setProperty("stargirl.api.url", it) }
    }

    /**
     * A fresh device [id] with no session, the app pointed at the stand-in server. The app's
     * singletons outlive a test in the sandbox, so the session they hold is cleared here.
     */
    @OptIn(androidx.room.ExperimentalRoomApi::class)
    fun device(id: String) {
        baseUrl
        // The device starts the manifest's content providers before any screen; Robolectric doesn't.
        FirebaseApp.clearInstancesForTest()
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.aboutai.startgirl2025.firebaseinitprovider")
        // Binding a declared service reaches it on a device; Robolectric needs the binder handed in.
        val app = AppContext.app as Application
        val room = ComponentName(app, MultiInstanceInvalidationService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(room, Robolectric.setupService(MultiInstanceInvalidationService::class.java).onBind(Intent()))
        // A device's volumes have a size; Robolectric's report none (the image cache is sized by it).
        ShadowStatFs.registerStats(AppContext.app.cacheDir, 1 shl 16, 1 shl 15, 1 shl 15)
        // A call that an earlier test left in flight answers first: sent without a session, its "session expired" clears the session.
        repeat(2) { awaitCalls(); shadowOf(Looper.getMainLooper()).idle() }
        LocalData.setToken("")
        LocalData.setUserInfo(null)
        Settings.Secure.putString(AppContext.app.contentResolver, Settings.Secure.ANDROID_ID, id)
    }

    /** Waits (at most 10 s) while OkHttp runs a call: its threads carry the call's URL while they do. */
    private fun awaitCalls() {
        val end = System.currentTimeMillis() + 10_000
        while (Thread.getAllStackTraces().keys.any { it.name.startsWith("OkHttp http") } && System.currentTimeMillis() < end) Thread.sleep(20)
    }

    /** Logs a new guest in on device [id] through the app's API and keeps its token as the app does. */
    fun loginGuest(id: String) = runBlocking {
        device(id)
        LocalData.setToken(ApiProvider.mainApi.login(LoginParam()).data!!["token"] as String)
        UserManager.refreshUserSync()!!
    }

    /** Runs the main looper while background calls answer, until [cond] holds. */
    fun waitFor(what: String, timeoutMs: Long = 20_000, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /** Lets pending work on the main looper and in flight calls settle for [ms]. */
    fun settle(ms: Long = 300) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun <A : Activity> start(type: Class<A>, intent: Intent? = null): A =
        (if (intent == null) Robolectric.buildActivity(type) else Robolectric.buildActivity(type, intent)).setup().get()

    /** Starts the activity that [from] opened, as the system would (other intents sent meanwhile are passed over). */
    fun <A : Activity> follow(from: Activity, type: Class<A>): A {
        var next: Intent? = null
        waitFor("${type.simpleName} to open") {
            next = generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.component?.className == type.name }
            next != null
        }
        return start(type, next)
    }

    /** The visible texts under [view], in layout order. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun texts(activity: Activity) = texts(activity.window.decorView)

    /** The shown view whose text is [text]. */
    fun viewWithText(root: View, text: String): View? = when {
        !root.isShown -> null
        root is TextView && root.text?.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { viewWithText(root.getChildAt(it), text) }
        else -> null
    }

    fun click(activity: Activity, id: Int) {
        check(activity.findViewById<View>(id)!!.performClick()) { "no click listener" }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * A tap as a user makes it: the app ignores taps within 500 ms of the last, on a clock Robolectric moves only when told.
     * A tab's radio button has no click listener of its own: its group hears it checked.
     */
    fun tap(v: View) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        check(v.performClick() || (v as? RadioButton)?.isChecked == true) { "no click listener" }
        settle(50)
    }

    /** Stops the screens left open, so their collectors don't hold the app's shared event flow in later tests. */
    fun stopScreens() {
        ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)
            .forEach { ((it as ComponentActivity).lifecycle as LifecycleRegistry).currentState = Lifecycle.State.DESTROYED }
        settle(50)
    }

    /** The shown view with [text], the screen's list scrolled through as a user would. */
    fun find(root: View, text: String): View? {
        viewWithText(root, text)?.let { return it }
        val list = list(root) ?: return null
        for (n in 0 until (list.adapter?.itemCount ?: 0)) {
            list.scrollToPosition(n)
            ShadowSystemClock.advanceBy(Duration.ofMillis(20))
            shadowOf(Looper.getMainLooper()).idle()
            viewWithText(root, text)?.let { return it }
        }
        return null
    }

    /** The first shown list under [v]. */
    fun list(v: View): RecyclerView? = if (v is RecyclerView && v.isShown) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }
}
