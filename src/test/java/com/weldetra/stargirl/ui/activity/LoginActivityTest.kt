/*
 * Drives the login screen under Robolectric. open() registers a device, moves the clock on by a
 * second and, unless told not to, ticks the terms box. emailLogin() fills in and submits the email
 * dialog. Guest and email logins must reach profile setup, which is marked by an
 * ImagePickerFragment appearing. With the box unticked, both logins must be refused with the
 * agree-privacy toast, and a wrong password must show the server's message without storing a
 * token.
 */
package com.weldetra.stargirl.ui.activity

import android.widget.CompoundButton
import app.dialog.EmailLoginDialog
import app.dialog.ImagePickerFragment
import app.prefs.LocalData
import com.aboutai.startgirl2025.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import testenv.AppEnv
import java.time.Duration

/** J6: guest and email login from the login screen, behind the terms/privacy box. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private fun open(device: String, tick: Boolean = true): LoginActivity {
        AppEnv.device(device)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        return AppEnv.start(LoginActivity::class.java).also {
            // performClick toggles the box, so it is clicked once, and only when tick is true.
            if (tick) it.findViewById<CompoundButton>(R.id.toggle_privacy)!!.performClick()
        }
    }

    private fun emailLogin(login: LoginActivity, email: String, password: String) {
        AppEnv.click(login, R.id.email_login)
        val dialog = login.supportFragmentManager.fragments.filterIsInstance<EmailLoginDialog>().single()
        dialog.binding.etEmail.setText(email)
        dialog.binding.etPassword.setText(password)
        // check() fails the test if the save button had no click listener.
        check(dialog.binding.save.performClick())
    }

    /**
     * Returns null until profile setup shows its picker, and the tests use it as the sign that
     * login finished.
     */
    private fun picker(login: LoginActivity) =
        login.supportFragmentManager.fragments.filterIsInstance<ImagePickerFragment>().firstOrNull()

    @Test
    fun guestLogsInByDeviceThenSetsUpProfile() {
        val login = open("login-guest")
        AppEnv.click(login, R.id.guest_mode)
        AppEnv.waitFor("profile setup") { picker(login) != null }
        assertTrue(LocalData.token.isNotEmpty())
        assertTrue(LocalData.systemInfo != null)
    }

    @Test
    fun emailLoginThroughDialog() {
        val login = open("login-email")
        // nanoTime in the address keeps every run's email unused, so a new account is made each
        // time.
        emailLogin(login, "login-email-${System.nanoTime()}@example.com", "secret123")
        AppEnv.waitFor("profile setup") { picker(login) != null }
        assertTrue(LocalData.userInfo!!.email.startsWith("login-email-"))
    }

    @Test
    fun untickedBoxRefusesBothLogins() {
        val login = open("login-unticked", tick = false)
        AppEnv.click(login, R.id.guest_mode)
        // The guest button shows the agree-privacy toast, and the toasts are reset before the
        // email button is tried.
        assertTrue(ShadowToast.showedToast(login.getString(R.string.agree_privacy)))
        ShadowToast.reset()
        AppEnv.click(login, R.id.email_login)
        assertTrue(ShadowToast.showedToast(login.getString(R.string.agree_privacy)))
        AppEnv.settle()
        // The email dialog never opened and no token was stored.
        assertTrue(login.supportFragmentManager.fragments.none { it is EmailLoginDialog })
        assertEquals("", LocalData.token)
    }

    @Test
    fun wrongPasswordShowsServerMessage() {
        val login = open("login-wrong")
        emailLogin(login, "demo@example.com", "not-the-password1")
        // The toast must show the server's reply text as it stands.
        AppEnv.waitFor("the server's message") { ShadowToast.getTextOfLatestToast() == "Wrong email or password" }
        assertEquals("", LocalData.token)
        // The login screen stays open and no profile setup starts.
        assertTrue(picker(login) == null && !login.isFinishing)
    }
}
