package com.weldetra.stargirl.ui.activity

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.aboutai.startgirl2025.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ReportActivityTest {
    @Before
    fun setUp() = H1Env.login()

    private fun open() = Robolectric.buildActivity(
        ReportActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), ReportActivity::class.java).putExtra("id", 1)
    ).setup().get()

    @Test
    fun reasonDetailsAndEmailAreSent() {
        val activity = open()
        activity.binding.txtCharacter.performClick()
        activity.binding.etDes.setText("She keeps repeating herself")
        activity.binding.etMailbox.setText("demo@example.com")
        activity.binding.save.performClick()
        H1Env.waitFor("report sent") { activity.isFinishing }
        assertEquals(activity.getString(R.string.report_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun missingReasonKeepsSaveOff() {
        val activity = open()
        activity.binding.etDes.setText("no reason picked")
        assertFalse(activity.binding.save.isEnabled)
    }
}
