/*
 * Submits a payment report made of an order number, a contact email, a description and a
 * screenshot, and checks the order in which the form refuses incomplete input. The screenshot is a
 * small PNG written to the cache directory and added to the adapter directly. `later` runs the
 * main clock during waits, so that the screen's timed steps, such as finishing after the report is
 * sent, can happen.
 */
package com.weldetra.stargirl.ui.activity

import android.graphics.Bitmap
import android.net.Uri
import com.aboutai.startgirl2025.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import testenv.AppEnv
import java.io.File
import java.util.concurrent.TimeUnit

/** J57: a payment problem is reported with order number, contact, description and a screenshot. */
@RunWith(RobolectricTestRunner::class)
class OrderReportActivityTest {
    /** Lets the main thread's clock run, for the screen's timed steps. */
    private fun later() = ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)

    /**
     * Writes a 4x4 ARGB bitmap as a PNG into `cacheDir` and returns a file Uri for it.
     */
    private fun screenshot(activity: OrderReportActivity) = Uri.fromFile(File(activity.cacheDir, "shot.png").apply {
        outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    })

    @Test
    fun orderReportWithScreenshotIsSent() {
        AppEnv.loginGuest("order-report")
        val activity = AppEnv.start(OrderReportActivity::class.java)
        // The Uri is put straight into the adapter's items, so no image picker is involved.
        activity.adapter.items.add(screenshot(activity))
        activity.binding.inputNumber.setText("GPA.1234")
        activity.binding.etEmail.setText("me@example.com")
        activity.binding.inputDetail.setText("Paid but no gems arrived")
        AppEnv.tap(activity.binding.save)
        // The report counts as sent once the activity is finishing. The toast then shows
        // `feedback_success`.
        AppEnv.waitFor("order report sent") { later(); activity.isFinishing }
        assertEquals(activity.getString(R.string.feedback_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun formChecksRefuseInOrder() {
        AppEnv.loginGuest("order-report-checks")
        val activity = AppEnv.start(OrderReportActivity::class.java)
        // With only the description filled in, the missing email gives `please_complete`.
        activity.binding.inputDetail.setText("details")
        AppEnv.tap(activity.binding.save)
        assertEquals(activity.getString(R.string.please_complete), ShadowToast.getTextOfLatestToast())
        activity.binding.etEmail.setText("me@example.com")
        AppEnv.tap(activity.binding.save)
        // Once the email is present, the next check is the order number. With the number filled
        // in, the missing screenshot is reported last.
        assertEquals(activity.getString(R.string.order_num_is_empty), ShadowToast.getTextOfLatestToast())
        activity.binding.inputNumber.setText("GPA.1234")
        AppEnv.tap(activity.binding.save)
        assertEquals(activity.getString(R.string.order_scr_is_empty), ShadowToast.getTextOfLatestToast())
        // No refusal finishes the screen.
        assertFalse(activity.isFinishing)
    }
}
