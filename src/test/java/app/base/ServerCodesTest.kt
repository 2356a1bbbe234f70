/*
 * Drives the API from a WebActivity and checks how the client reacts to each error code. An
 * expired session clears the token and user and offers a login that clears the task. A blocked
 * account offers relogin and then a support link. Missing gems open the store.
 */
package app.base

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.dialog.CommonDialogBuilder
import app.dialog.SessionExpiredDialog
import app.net.ApiProvider
import app.prefs.ConfigHolder
import app.prefs.LocalData
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.ui.activity.LoginActivity
import com.weldetra.stargirl.ui.activity.MyGemsActivity
import com.weldetra.stargirl.ui.activity.WebActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import testenv.AppEnv
import java.time.Duration

/** J4: the server's envelope codes -2, -3 and -1 answered on whatever screen is showing. */
@RunWith(RobolectricTestRunner::class)
class ServerCodesTest {
    /**
     * Logs in a guest under the given device name and moves the clock on one second before
     * starting the screen.
     */
    private fun screen(device: String): WebActivity {
        AppEnv.loginGuest(device)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        return AppEnv.start(WebActivity::class.java)
    }

    /** A call the screen's user makes; the server answers it with an error code. */
    private fun call(block: suspend () -> Any?) = runBlocking { runCatching { block() } }.also { AppEnv.settle() }

    /**
     * single() fails the test unless exactly one fragment of type T is attached.
     */
    private inline fun <reified T> shown(activity: FragmentActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<T>().single()

    @Test
    fun expiredSessionIsClearedAndItsDialogOpensLogin() {
        val web = screen("codes-expired")
        LocalData.setToken("expired-token")
        // runCatching in call swallows the failed response, so only the side effects are checked.
        call { ApiProvider.mainApi.getUserInfo(emptyMap()) }
        assertEquals("", LocalData.token)
        assertNull(LocalData.userInfo)
        // check fails when performClick finds no click listener on the dialog's right button.
        check(shown<SessionExpiredDialog>(web).binding.right.performClick())
        val login = shadowOf(web).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component?.className)
        assertTrue(login.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun blockedAccountOffersReloginThenSupport() {
        val web = screen("codes-blocked")
        LocalData.setToken("blocked-token")
        call { ApiProvider.mainApi.getUserInfo(emptyMap()) }
        assertEquals("", LocalData.token)
        assertEquals("mailto:support@example.com", ConfigHolder.websiteUrl)
        val dialog = shown<CommonDialogBuilder>(web)
        assertEquals(web.getString(R.string.relogin_button), dialog.binding.right.text.toString())
        check(dialog.binding.right.performClick())
        // The relogin button leads to LoginActivity, which then starts a view intent for the
        // support address.
        val login = AppEnv.follow(web, LoginActivity::class.java)
        assertEquals(Intent.ACTION_VIEW, shadowOf(login).nextStartedActivity.action)
    }

    @Test
    fun notEnoughGemsOpensTheStore() {
        val web = screen("codes-gems")
        // Repeats the paid call; runCatching in call ends the loop at the first thrown error,
        // after which the store must be the next started activity.
        call { repeat(100) { ApiProvider.mainApi.getRoleInfoByAi(mapOf("name" to "Ann")) } }
        assertEquals(MyGemsActivity::class.java.name, shadowOf(web).nextStartedActivity.component?.className)
    }
}
