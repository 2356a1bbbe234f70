package com.weldetra.stargirl.ui.activity

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import testenv.AppEnv
import testenv.AppEnv.tap
import java.time.Duration

/** J53: my invite code and link, copied and shared. */
@RunWith(RobolectricTestRunner::class)
class InviteActivityTest {
    /** Stops the screens left open, so their collectors don't hold the app's shared event flow in later tests. */
    @After
    fun stopScreens() = AppEnv.stopScreens()

    @Test
    fun showsCodeCopiesCodeAndLinkAndShares() {
        AppEnv.loginGuest("invite")
        val a = AppEnv.start(InviteActivity::class.java)
        waitFor("code") { a.inviteCode.length == 8 }
        assertEquals(a.inviteCode, a.binding.txtInviteNum.text.toString())
        val clip = a.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        tap(a.binding.txtInviteNum)
        assertEquals(a.inviteCode, clip.primaryClip!!.getItemAt(0).text.toString())
        tap(a.binding.txtCopy)
        assertTrue(clip.primaryClip!!.getItemAt(0).text.contains(a.inviteCode))
        tap(a.binding.txtInviteNow)
        val chooser = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(a.inviteLink, (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    /** Waits as AppEnv does, the clock moving on so the screens' delays pass. */
    private fun waitFor(what: String, ms: Long = 10_000, cond: () -> Boolean) =
        AppEnv.waitFor(what, ms) { ShadowSystemClock.advanceBy(Duration.ofMillis(100)); cond() }

}
