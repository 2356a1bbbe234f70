package com.weldetra.stargirl.ui.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dialog.GemsTypeDialog
import com.weldetra.stargirl.ui.dialog.GemsRecordPickerDialog
import java.util.Calendar
import com.aboutai.startgirl2025.R
import org.junit.Assert.assertEquals
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import testenv.AppEnv
import testenv.AppEnv.tap
import java.time.Duration

/** J48: gems history by month and type. */
@RunWith(RobolectricTestRunner::class)
class GemsDetailActivityTest {
    /** Stops the screens left open, so their collectors don't hold the app's shared event flow in later tests. */
    @After
    fun stopScreens() = AppEnv.stopScreens()

    @Test
    fun listsThisMonthsRecordsAndFiltersByType() {
        AppEnv.loginGuest("gems-history")
        val a = AppEnv.start(GemsDetailActivity::class.java)
        assertEquals(a.getString(R.string.all), a.binding.type.text.toString())
        // Under Robolectric the screen's ICU calendar reads 1970: this month is picked in the month picker.
        tap(a.binding.time)
        val picker = a.supportFragmentManager.fragments.filterIsInstance<GemsRecordPickerDialog>().single()
        picker.selectedYear = Calendar.getInstance().get(Calendar.YEAR)
        picker.selectedMonth = Calendar.getInstance().get(Calendar.MONTH) + 1
        tap(picker.binding.confirmButton)
        waitFor("records") { a.adapter.itemCount > 0 }
        AppEnv.settle()
        assertEquals("+100", find(a.window.decorView, a.getString(R.string.action_gift))?.let { gems(it) })
        tap(a.binding.type)
        val d = a.supportFragmentManager.fragments.filterIsInstance<GemsTypeDialog>().single()
        tap(row(find(d.requireView(), a.getString(R.string.action_recharge))!!))
        tap(d.binding.confirmButton)
        waitFor("filtered") { a.adapter.itemCount == 0 }
        assertEquals(a.getString(R.string.action_recharge), a.binding.type.text.toString())
    }

    private fun gems(typeView: View) = (typeView.parent as View).findViewById<android.widget.TextView>(R.id.gems)!!.text.toString()

    /** Waits as AppEnv does, the clock moving on so the screens' delays pass. */
    private fun waitFor(what: String, ms: Long = 10_000, cond: () -> Boolean) =
        AppEnv.waitFor(what, ms) { ShadowSystemClock.advanceBy(Duration.ofMillis(100)); cond() }


    /** The shown view with [text]. */
    private fun find(root: View, text: String): View? {
        return AppEnv.viewWithText(root, text)
    }

    private fun row(v: View): View = if (v.parent is RecyclerView) v else row(v.parent as View)
}
