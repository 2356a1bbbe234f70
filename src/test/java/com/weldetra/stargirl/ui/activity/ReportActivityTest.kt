/*
 * Reports bot 1 with a reason, details and an email. The save button is enabled only after a
 * reason is picked, and typing details does not enable it. `later` runs the main clock during the
 * wait, so the screen can finish after sending.
 */
package com.weldetra.stargirl.ui.activity

import android.content.Intent
import com.aboutai.startgirl2025.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import testenv.AppEnv
import java.util.concurrent.TimeUnit

/** J56: a bot is reported with a reason, details and an email. */
@RunWith(RobolectricTestRunner::class)
class ReportActivityTest {
    /**
     * The screen is opened with extra `id` 1, the bot being reported.
     */
    private fun open() = AppEnv.start(ReportActivity::class.java, Intent(RuntimeEnvironment.getApplication(), ReportActivity::class.java).putExtra("id", 1))

    /** Lets the main thread's clock run, for the screen's timed steps. */
    private fun later() = ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)

    @Test
    fun reasonDetailsAndEmailAreSent() {
        AppEnv.loginGuest("report-sent")
        val activity = open()
        // `txtCharacter` picks the report reason.
        AppEnv.tap(activity.binding.txtCharacter)
        activity.binding.etDes.setText("She keeps repeating herself")
        activity.binding.etMailbox.setText("me@example.com")
        AppEnv.tap(activity.binding.save)
        AppEnv.waitFor("report sent") { later(); activity.isFinishing }
        assertEquals(activity.getString(R.string.report_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun missingReasonKeepsSaveOff() {
        AppEnv.loginGuest("report-noreason")
        val activity = open()
        assertFalse(activity.binding.save.isEnabled)
        activity.binding.etDes.setText("no reason picked")
        // Text in the description alone leaves save disabled. Picking the `inaccurate` reason
        // enables it.
        assertFalse(activity.binding.save.isEnabled)
        AppEnv.tap(activity.binding.inaccurate)
        assertTrue(activity.binding.save.isEnabled)
    }
}
