package com.weldetra.stargirl.ui.activity

import android.graphics.Bitmap
import android.net.Uri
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
import java.io.File

@RunWith(RobolectricTestRunner::class)
class OrderReportActivityTest {
    @Before
    fun setUp() = H1Env.login()

    @Test
    fun orderReportWithScreenshotIsSent() {
        val activity = Robolectric.buildActivity(OrderReportActivity::class.java).setup().get()
        val shot = File(ApplicationProvider.getApplicationContext<android.content.Context>().cacheDir, "shot.png")
        shot.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        activity.adapter.items.add(Uri.fromFile(shot))
        activity.binding.inputNumber.setText("GPA.1234")
        activity.binding.etEmail.setText("demo@example.com")
        activity.binding.inputDetail.setText("Paid but no gems arrived")
        activity.binding.save.performClick()
        H1Env.waitFor("order report sent") { activity.isFinishing }
        assertEquals(activity.getString(R.string.feedback_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun emptyContactIsRefused() {
        val activity = Robolectric.buildActivity(OrderReportActivity::class.java).setup().get()
        activity.binding.inputDetail.setText("details")
        activity.binding.save.performClick()
        assertEquals(activity.getString(R.string.please_complete), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }
}
