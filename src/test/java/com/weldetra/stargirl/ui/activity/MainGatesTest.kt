/*
 * Checks the gates the main screen puts up as it starts: an upgrade dialog when the stored system
 * config carries update details, then the 18+ gate for a guest with adult content on, then ad
 * consent. The `main` helper sets the server and local state for each case before it starts the
 * screen. The upgrade case and the 18+ case both depend on `LocalData.setSystemInfo` running
 * before `MainActivity` starts. The upgrade test that closes its dialog and then sees the gate
 * shows that the gate waits for the upgrade prompt to close.
 */
package com.weldetra.stargirl.ui.activity

import android.content.Intent
import android.view.View
import androidx.core.content.edit
import androidx.fragment.app.FragmentActivity
import app.core.AppContext
import app.dialog.Must18Dialog
import app.dialog.UpgradeDialog
import app.net.ApiProvider
import app.prefs.LocalData
import com.google.android.ump.ConsentInformation.ConsentStatus
import com.google.android.ump.UserMessagingPlatform
import com.weldetra.stargirl.data.UpdateDetail
import com.weldetra.stargirl.data.UpdateInfo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import testenv.AppEnv
import java.security.Permission
import java.time.Duration

/** J10 upgrade prompt, J11 18+ gate and J12 consent, as Main starts. */
@RunWith(RobolectricTestRunner::class)
class MainGatesTest {
    /**
     * The download link the tests put in the update details. It is then expected back as the data
     * of the VIEW intent.
     */
    private val link = "https://app.example/download"

    /** A guest (with adult content on: a free-tier user) whose system/conf may carry [update]. */
    private fun main(device: String, nsfw: Boolean, update: UpdateInfo? = null): MainActivity {
        // Each test passes its own device id, so each one starts as a separate guest.
        AppEnv.loginGuest(device)
        // The nsfw flag is set both on the server (as 1 or 0) and locally, so both views agree
        // when the screen reads them.
        runBlocking { ApiProvider.mainApi.updateUser(mapOf("nsfw" to if (nsfw) 1 else 0)) }
        LocalData.setLocaleNsfw(nsfw)
        // The 18+ agreement is cleared both in memory and in the stored `agree_18` key, so no
        // earlier test's agreement carries over.
        LocalData.agree18 = false
        LocalData.prefs.edit { putBoolean("agree_18", false) }
        // The server's own config is kept. Only `guidDetail` is replaced, and a null `update`
        // takes away any upgrade prompt.
        val conf = runBlocking { ApiProvider.mainApi.getSystemConfig(emptyMap()).data!! }
        LocalData.setSystemInfo(conf.copy(guidDetail = update))
        // The shadow clock is moved on one second before the screen starts.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        return AppEnv.start(MainActivity::class.java).also { AppEnv.settle() }
    }

    /**
     * Returns the one attached fragment of type `T`. It returns null when there is none, and also
     * when there is more than one.
     */
    private inline fun <reified T> shown(activity: FragmentActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<T>().singleOrNull()

    @Test
    fun forcedUpgradeCannotBeDismissedAndOpensTheLink() {
        // This case differs from the optional one only in the second number of `UpdateInfo` (1
        // here, 0 there). With 1 the dialog cannot be cancelled and its close button is gone.
        val main = main("main-forced", nsfw = false, UpdateInfo(1, 1, UpdateDetail("A new version is out", "Update", link)))
        val dialog = shown<UpgradeDialog>(main)!!
        assertFalse(dialog.isCancelable)
        assertEquals(View.GONE, dialog.binding.close.visibility)
        assertEquals("A new version is out", dialog.binding.text.text.toString())
        // `performClick` returns true only when a click listener ran, so `check` fails the test if
        // the button had no handler.
        check(dialog.binding.button.performClick())
        val store = shadowOf(main).nextStartedActivity
        // Action and data are compared as one pair, so a wrong action or a wrong link fails the
        // same assertion.
        assertEquals(Intent.ACTION_VIEW to link, store.action to store.dataString)
    }

    @Test
    fun optionalUpgradeClosesThenThe18GateFollows() {
        // nsfw is on here, so closing the optional upgrade must lead to the 18+ gate.
        val main = main("main-optional", nsfw = true, UpdateInfo(1, 0, UpdateDetail("Update?", "Update", link)))
        val dialog = shown<UpgradeDialog>(main)!!
        assertTrue(dialog.isCancelable)
        check(dialog.binding.close.performClick())
        AppEnv.settle()
        assertTrue(shown<Must18Dialog>(main) != null)
    }

    @Test
    fun freeTierAgreesTo18OnceAndItIsRemembered() {
        val main = main("main-18", nsfw = true)
        val gate = shown<Must18Dialog>(main)!!
        assertFalse(gate.isCancelable)
        check(gate.binding.agreeButton.performClick())
        AppEnv.settle()
        // Agreeing is stored both in memory and in the `agree_18` preference.
        assertTrue(LocalData.agree18 && LocalData.prefs.getBoolean("agree_18", false))
        // A second start without any reset shows no gate, because the stored agreement is read
        // back.
        val again = AppEnv.start(MainActivity::class.java).also { AppEnv.settle() }
        assertEquals(null, shown<Must18Dialog>(again))
    }

    @Test
    fun closingThe18GateLeavesTheApp() {
        val gate = shown<Must18Dialog>(main("main-18-close", nsfw = true))!!
        var exit: Int? = null
        val old = System.getSecurityManager()
        // The security manager intercepts `System.exit`. `checkPermission` is emptied so that
        // every other permission check, including putting the old manager back, goes through.
        // `checkExit` records the status and throws, so the JVM keeps running.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) { exit = status; throw SecurityException("exit") }
        })
        // The `SecurityException` from the exit is swallowed, and `finally` restores the previous
        // manager even when the click throws something else.
        try { gate.binding.closeIcon.performClick() } catch (_: SecurityException) { } finally { System.setSecurityManager(old) }
        // The close icon must exit with status 0. If `exit` is still null, no exit was attempted.
        assertEquals(0, exit)
    }

    @Test
    fun notFreeTierIsNotAskedAndConsentIsRequested() {
        // Consent is reset first, so any consent left by earlier tests does not decide the
        // outcome.
        UserMessagingPlatform.getConsentInformation(AppContext.app).reset()
        // With nsfw off the user is not free tier, so no 18+ gate appears. The consent flow is
        // then expected to end as OBTAINED with ads allowed.
        val main = main("main-consent", nsfw = false)
        assertEquals(null, shown<Must18Dialog>(main))
        val consent = UserMessagingPlatform.getConsentInformation(main)
        assertEquals(ConsentStatus.OBTAINED, consent.consentStatus)
        assertTrue(consent.canRequestAds())
    }
}
