/*
 * Robolectric tests drive the settings screen against the app's live API client. Each test signs
 * in a guest through AppEnv, opens SettingActivity through Screens and taps a row. It then checks
 * what the screen did and what changed in LocalData, UserManager or on the server. The opens
 * helper clears earlier started intents before tapping, so the intent it returns belongs to that
 * tap. The waitClock helper moves the main looper's clock on every poll, so delayed posts come
 * due. The emailAccount helper binds an email on the server and refreshes the user before the
 * screen opens, so the screen reads the bound state.
 */
package com.weldetra.stargirl.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.core.view.isVisible
import app.dialog.DeleteDialog
import app.dialog.FixPasswordDialog
import app.dialog.SetEmailDialog
import app.net.ApiProvider
import app.prefs.LocalData
import app.user.UserManager
import com.weldetra.stargirl.data.LoginParam
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testenv.AppEnv
import java.time.Duration

/** J41-J44: the settings rows, logout, account deletion, password change and email binding. */
@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    // Destroyed so their user listeners don't outlive the test.
    @After
    fun close() = Screens.closeAll()

    /**
     * Starts the screen through Screens so the After hook can close it. The optional intent lets a
     * test open a screen with the exact intent another screen started.
     */
    private fun <A : Activity> open(type: Class<A>, intent: Intent? = null): A =
        Screens.start(type, intent).get()

    @Test
    fun rowsDoWhatTheirHandlersSay() {
        AppEnv.loginGuest("settings-rows")
        // The flag is read before any tap so the checks hold for either starting value. If it
        // starts true, it is expected false after one tap and true after the second.
        val gif = LocalData.imgGif
        val s = open(SettingActivity::class.java)
        // The version row must show this fixed string.
        assertEquals("2.1.6", s.binding.txtVersion.text.toString())
        AppEnv.tap(s.binding.imgSwitchImg)
        assertEquals(!gif, LocalData.imgGif)
        // The stored preference is checked as well as the property. The default passed is the
        // opposite value, so a missing key fails the check instead of passing.
        assertEquals(!gif, LocalData.prefs.getBoolean("img_gif", gif))
        AppEnv.tap(s.binding.imgSwitchImg)
        // Here the default is the pre-toggle opposite, so only a stored value equal to the
        // original passes.
        assertEquals(gif, LocalData.prefs.getBoolean("img_gif", !gif))
        // The toggle drops the image loader; made again here from this test's app, not an old one.
        coil.Coil.imageLoader(s.application)
        // Each row is judged by the intent its tap starts. Language and report are judged by
        // target class; terms and privacy by the page carried in the url extra.
        assertEquals(LanguageSetActivity::class.java.name, opens(s, s.binding.txtLanguage).component?.className)
        assertTrue(opens(s, s.binding.txtTerms).getStringExtra("url")!!.endsWith("user-policy.html"))
        assertTrue(opens(s, s.binding.txtPrivacy).getStringExtra("url")!!.endsWith("privacy-policy.html"))
        assertEquals(ReportActivity::class.java.name, opens(s, s.binding.report).component?.className)
    }

    @Test
    fun logoutClearsTheSessionAndOpensLoginInAFreshTask() {
        AppEnv.loginGuest("settings-logout")
        val s = open(SettingActivity::class.java)
        assertTrue(s.binding.txtLogOut.isVisible)
        // Logout must start the login screen and clear the session in the same tap.
        val login = opens(s, s.binding.txtLogOut)
        assertEquals(LoginActivity::class.java.name, login.component?.className)
        // Both flags are masked out and compared with both, so each must be set. Any other flags
        // on the intent are ignored.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, login.flags and (Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK))
        assertEquals("", LocalData.token)
        assertNull(LocalData.userInfo)
        assertFalse(UserManager.isLoggedIn())
    }

    @Test
    fun deleteAccountAfterConfirmationsLogsOutForGood() {
        val user = AppEnv.loginGuest("settings-delete")
        val s = open(SettingActivity::class.java)
        // The delete row starts a confirmation screen. That same intent opens it, so its result
        // can be fed back as a reply to it.
        val ask = opens(s, s.binding.txtDeleteAcc)
        val confirm = open(DeleteAccountActivity::class.java, ask)
        AppEnv.tap(confirm.binding.txtRight)
        // The confirm screen's result code is handed to settings by hand. Settling then lets
        // settings react and show the final DeleteDialog.
        shadowOf(s).receiveResult(ask, shadowOf(confirm).resultCode, null)
        AppEnv.settle()
        val last = s.supportFragmentManager.findFragmentByTag(DeleteDialog::class.java.name) as DeleteDialog
        // Tapping txtLeft on the last dialog carries the deletion on. The login screen appears
        // only after a delay, so the clock is run until an activity is started.
        AppEnv.tap(last.binding.txtLeft)
        var login: Intent? = null
        // Keeps the first started intent seen while polling.
        waitClock("logout") { shadowOf(s).nextStartedActivity?.also { login = it } != null }
        assertEquals(LoginActivity::class.java.name, login!!.component?.className)
        // Any toast: the start-up share-data call refused before login may show its toast later.
        assertTrue(ShadowToast.showedToast(s.getString(com.aboutai.startgirl2025.R.string.setting_delete_submit)))
        assertEquals("", LocalData.token)
        // A login with empty parameters must yield a different account. The id comes out of an
        // untyped map as a Double, so the guest's id is converted before comparing.
        val again = runBlocking { ApiProvider.mainApi.login(LoginParam()) }
        assertNotEquals(user.id.toDouble(), (again.data!!["user_info"] as Map<*, *>)["id"])
    }

    @Test
    fun changePasswordChecksTheOldOneOnTheServer() {
        // The account has an email bound on the server before the screen opens, so the
        // change-password row is allowed.
        val email = emailAccount("settings-pwd", "old123")
        val s = open(SettingActivity::class.java)
        AppEnv.tap(s.binding.txtChangePassword)
        val d = s.supportFragmentManager.findFragmentByTag(FixPasswordDialog::class.java.name) as FixPasswordDialog
        // Save starts disabled while the fields are empty.
        assertFalse(d.binding.save.isEnabled)
        // A wrong old password is sent; the server's refusal shows as llOldPassword turning
        // selected.
        submit(d, "wrong9", "new456", "new456")
        waitClock("the old password refused") { d.binding.llOldPassword.isSelected }
        // A height above zero shows the old-password row is laid out, not hidden.
        assertTrue(d.binding.llOldPassword.height > 0)
        submit(d, "old123", "new456", "new456")
        waitClock("the change") { ShadowToast.getTextOfLatestToast() == s.getString(com.aboutai.startgirl2025.R.string.setting_txt27) }
        // A code of 1 from logging in with the new password is taken as proof the server stored
        // it.
        assertEquals(1, runBlocking { ApiProvider.mainApi.login(LoginParam(email = email, password = "new456")) }.code)
    }

    @Test
    fun passwordRuleAndConfirmationAreCheckedBeforeSending() {
        val email = emailAccount("settings-pwd-rule", "old123")
        val s = open(SettingActivity::class.java)
        AppEnv.tap(s.binding.txtChangePassword)
        val d = s.supportFragmentManager.findFragmentByTag(FixPasswordDialog::class.java.name) as FixPasswordDialog
        assertFalse(d.binding.txtTips2.isVisible)
        // Each bad candidate is refused locally and marks llNewPassword1. The candidate is the
        // assertion message, so a failure names the one that got through.
        for (bad in listOf("abcdef", "123456", "ab12", "abcdefgh123456789")) {
            submit(d, "old123", bad, bad)
            assertTrue(bad, d.binding.llNewPassword1.isSelected)
        }
        // A password that passes the rule but differs from its confirmation clears the rule mark
        // and shows txtTips2 instead.
        submit(d, "old123", "abc123", "abc124")
        assertFalse(d.binding.llNewPassword1.isSelected)
        assertTrue(d.binding.txtTips2.isVisible)
        // After queued work has run, the old password still logs in, so none of these submissions
        // changed it on the server.
        AppEnv.settle()
        assertEquals(1, runBlocking { ApiProvider.mainApi.login(LoginParam(email = email, password = "old123")) }.code)
    }

    @Test
    fun changePasswordNeedsAnEmail() {
        AppEnv.loginGuest("settings-pwd-guest")
        val s = open(SettingActivity::class.java)
        // A guest with no email gets a toast instead of the password dialog.
        AppEnv.tap(s.binding.txtChangePassword)
        assertNull(s.supportFragmentManager.findFragmentByTag(FixPasswordDialog::class.java.name))
        assertEquals(s.getString(com.aboutai.startgirl2025.R.string.setting_first_bind), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun bindEmailThenEmailLoginWorks() {
        val user = AppEnv.loginGuest("settings-bind")
        val s = open(SettingActivity::class.java)
        // The email row must be laid out for a guest with no email.
        assertTrue(s.binding.rlEmail.height > 0)
        AppEnv.tap(s.binding.rlEmail)
        val d = s.supportFragmentManager.findFragmentByTag(SetEmailDialog::class.java.name) as SetEmailDialog
        assertFalse(d.binding.save.isEnabled)
        d.binding.etEmail.setText("settings-bind@example.com")
        // This short password is refused without closing the dialog. The toast is kept so the
        // later success can be told apart from it.
        d.binding.etPassword.setText("bind1")
        AppEnv.tap(d.binding.save)
        val refused = ShadowToast.getTextOfLatestToast()
        assertTrue(d.dialog!!.isShowing)
        d.binding.etPassword.setText("bind123")
        AppEnv.tap(d.binding.save)
        // Success shows as the address appearing on the settings screen, which can happen after
        // the save returns.
        AppEnv.waitFor("the email on settings") { s.binding.txtEmail.isVisible && s.binding.txtEmail.text.toString() == "settings-bind@example.com" }
        assertNotEquals(refused, ShadowToast.getTextOfLatestToast())
        val login = runBlocking { ApiProvider.mainApi.login(LoginParam(email = "settings-bind@example.com", password = "bind123")) }
        // The email login returns the guest's own id, so binding attached the email to that
        // account rather than making a new one.
        assertEquals(user.id.toDouble(), (login.data!!["user_info"] as Map<*, *>)["id"])
    }

    @Test
    fun bindEmailIsLockedOnceAnEmailIsSet() {
        val email = emailAccount("settings-bound", "old123")
        val s = open(SettingActivity::class.java)
        AppEnv.tap(s.binding.rlEmail)
        val d = s.supportFragmentManager.findFragmentByTag(SetEmailDialog::class.java.name) as SetEmailDialog
        // With an email already bound, the dialog shows it and disables both fields and save.
        assertEquals(email, d.binding.etEmail.text.toString())
        assertFalse(d.binding.etEmail.isEnabled || d.binding.etPassword.isEnabled || d.binding.save.isEnabled)
        // A later user update (a new balance) refills the fields; save stays off.
        LocalData.setUserInfo(LocalData.userInfo!!.copy(point = LocalData.userInfo!!.point + 1))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(d.binding.save.isEnabled)
    }

    private fun emailAccount(id: String, password: String): String = runBlocking {
        AppEnv.loginGuest(id)
        val email = "$id@example.com"
        ApiProvider.mainApi.bindEmail(mapOf("email" to email, "password" to password))
        UserManager.refreshUserSync()
        email
    }

    /**
     * Fills the three password fields in order, then taps save once.
     */
    private fun submit(d: FixPasswordDialog, old: String, new: String, confirm: String) {
        d.binding.txtOldPassword.setText(old)
        d.binding.txtNewPassword.setText(new)
        d.binding.txtConfirmPassword.setText(confirm)
        AppEnv.tap(d.binding.save)
    }

    private fun opens(from: Activity, view: View): Intent {
        // Drains earlier started intents so the one returned comes from this tap. The !! throws if
        // the tap starts nothing.
        while (shadowOf(from).nextStartedActivity != null) Unit
        AppEnv.tap(view)
        return shadowOf(from).nextStartedActivity!!
    }

    /** Waits as AppEnv.waitFor does, letting the main looper's clock run so delays on it end. */
    private fun waitClock(what: String, cond: () -> Boolean) {
        // Each poll first runs the main looper 100 ms ahead, so posts delayed on it come due while
        // the condition is polled.
        AppEnv.waitFor(what) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); cond() }
    }
}
