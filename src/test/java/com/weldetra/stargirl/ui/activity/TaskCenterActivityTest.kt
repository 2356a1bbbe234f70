/*
 * Robolectric tests for the task center and the dialogs and screens its rows open, run against the
 * app's API. Each test signs in a guest and opens TaskCenterActivity through openTasks. It finds a
 * task by its visible title, taps the get button in that title's list row, and checks the started
 * intent, the shown dialog or the balance read back from the server. The local waitFor moves the
 * system clock 100 ms per poll so timed delays in the screens pass. The dialog helper settles the
 * looper before searching fragments by type. The gems test resets AdManager's counters first,
 * because they are set on AdManager itself.
 */
package com.weldetra.stargirl.ui.activity

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ad.AdManager
import app.dialog.DailyCheckDialog
import app.dialog.GemsDialog
import app.dialog.InviteDialog
import app.dialog.RateDialog
import app.ui.adapter.SignInAdapter
import billing.PurchaseRequest
import com.android.billingclient.api.Purchase
import com.weldetra.stargirl.app.MyApplication
import app.net.ApiProvider
import app.prefs.LocalData
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.data.LoginParam
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import testenv.AppEnv
import testenv.AppEnv.find
import testenv.AppEnv.tap
import java.time.Duration

/** J52 task center, and the jobs its buttons open: J47 gems dialog, J51 check-in, J53 invite, J54 code, J55 rating. */
@RunWith(RobolectricTestRunner::class)
class TaskCenterActivityTest {
    /** Stops the screens left open, so their collectors don't hold the app's shared event flow in later tests. */
    @After
    fun stopScreens() = AppEnv.stopScreens()

    @Test
    fun listsTasksAndEachButtonDoesItsTask() {
        AppEnv.loginGuest("tasks-list")
        val a = openTasks()
        // Each row is checked by its effect: the gems screen, a share chooser, the invite screen,
        // page 2 of the chat screen, or the check-in dialog.
        tapTask(a, "Shop bonus")
        assertEquals(MyGemsActivity::class.java.name, shadowOf(a).nextStartedActivity.component?.className)
        tapTask(a, "Share the app")
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(a).nextStartedActivity.action)
        tapTask(a, "Invite friends")
        AppEnv.follow(a, InviteActivity::class.java)
        tapTask(a, "Chat page bonus")
        assertEquals(2, shadowOf(a).nextStartedActivity.extras?.getInt("page"))
        tapTask(a, "Daily check-in")
        assertNotNull(dialog<DailyCheckDialog>(a))
    }

    @Test
    fun gemsDialogBuysUnpaidAndCreditsAdsUntilItsOwnCap() {
        val user = AppEnv.loginGuest("tasks-gems-dialog")
        // Zeroes the ad count and last show time so the per-dialog cap starts from nothing.
        AdManager.dialogAdCount = 0
        AdManager.dialogShowTime = 0
        val a = openTasks()
        tapTask(a, "Watch a video")
        val d = dialog<GemsDialog>(a)!!
        waitFor("packs") { find(d.requireView(), "100 Gems") != null }
        // The pack purchase is never paid, so it ends in the product_get_fail toast and the
        // balance stays as it was. Sixty seconds are allowed for that end.
        tap(row(find(d.requireView(), "100 Gems")!!))
        waitFor("unpaid end", 60_000) { ShadowToast.getTextOfLatestToast() == a.getString(R.string.product_get_fail) }
        assertEquals(user.point, balance())
        // Five watched ads each raise dialogAdCount by one. Each wait targets the count after that
        // tap, for example 3 after the third.
        repeat(5) { n ->
            tap(d.binding.adLayout)
            waitFor("reward ${n + 1}") { AdManager.dialogAdCount == n + 1 }
        }
        // Five ads credit 25 gems in all, 5 per ad.
        assertEquals(user.point + 25, balance())
        // The sixth ad is refused with the ad_limit toast.
        tap(d.binding.adLayout)
        assertEquals(a.getString(R.string.ad_limit), ShadowToast.getTextOfLatestToast())
        // Moving the last show time back 25 hours (3600_000 ms is one hour) lets the dialog show
        // ads again.
        AdManager.dialogShowTime -= 25 * 3600_000L
        assertTrue(AdManager.canShowGemsDialogAd())
    }

    @Test
    fun checkInClaimsOncePerDay() {
        val user = AppEnv.loginGuest("tasks-sign")
        val a = openTasks()
        tapTask(a, "Daily check-in")
        var d = dialog<DailyCheckDialog>(a)!!
        // Waits for the dialog's status to reach 0 before claiming.
        waitFor("week") { d.status == 0 }
        // The week list has seven entries.
        assertEquals(7, d.binding.rvShow.adapter!!.itemCount)
        tap(d.binding.txtGet1)
        waitFor("claimed") { ShadowToast.getTextOfLatestToast() == a.getString(R.string.daily_bonus) }
        // The first claim adds 5 gems on the server.
        assertEquals(user.point + 5, balance())
        waitFor("closed") { dialog<DailyCheckDialog>(a) == null }
        // A new dialog instance is shown so the second check reads fresh state from the server.
        DailyCheckDialog().showDialog(a.supportFragmentManager)
        AppEnv.settle()
        d = dialog<DailyCheckDialog>(a)!!
        waitFor("week again") { d.status == 1 }
        tap(d.binding.txtGet1)
        // Claiming again the same day gives the daily_bonus_claimed toast and leaves the balance
        // where the first claim put it.
        assertEquals(a.getString(R.string.daily_bonus_claimed), ShadowToast.getTextOfLatestToast())
        assertEquals(user.point + 5, balance())
    }

    @Test
    fun proUserDoublesTodaysCheckInThroughTheAd() {
        val user = AppEnv.loginGuest("tasks-sign-pro")
        // Makes the guest a lifetime VIP by passing a Play Billing purchase (state 1 is its
        // purchased state) straight to the app's purchase handler, without going through billing.
        val lifetime = PurchaseRequest(user.id.toString(), 29.99f).apply { sku = "vip_lifetime" }
        val paid = Purchase("""{"productId":"vip_lifetime","purchaseToken":"sign-pro-token","purchaseState":1}""", "")
        runBlocking { (RuntimeEnvironment.getApplication() as MyApplication).onProductPurchase(paid, lifetime) }
        // The balance is read after the purchase, so only the check-in counts in the final
        // comparison.
        val before = balance()
        val a = openTasks()
        tapTask(a, "Daily check-in")
        val d = dialog<DailyCheckDialog>(a)!!
        waitFor("week") { d.status == 0 }
        assertTrue(d.binding.txtGetDouble.isShown)
        // The first day's gem count from the adapter. The doubled claim must add twice it; 5 shown
        // means 10 added.
        val shown = (d.binding.rvShow.adapter as SignInAdapter).bonusList[0].gemCount
        tap(d.binding.txtGetDouble)
        waitFor("doubled claim") { balance() == before + 2 * shown }
    }

    @Test
    fun referralCodeHasEightCharactersAndIsTakenOnce() {
        // The friend's code comes from a separate device and login. The guest signed in next
        // replaces that token, so the code belongs to another account.
        val friendCode = runBlocking {
            AppEnv.device("tasks-code-friend")
            LocalData.setToken(ApiProvider.mainApi.login(LoginParam()).data!!["token"] as String)
            ApiProvider.mainApi.getShareCodeInfo().data!!.inviteCode
        }
        val user = AppEnv.loginGuest("tasks-code")
        val a = openTasks()
        tapTask(a, "Enter an invite code")
        var d = dialog<InviteDialog>(a)!!
        // One character short keeps confirm disabled; the full code enables it.
        d.binding.etCode.setText(friendCode.dropLast(1))
        assertFalse(d.binding.confirmButton.isEnabled)
        d.binding.etCode.setText(friendCode)
        tap(d.binding.confirmButton)
        waitFor("code taken") { dialog<InviteDialog>(a) == null }
        // Taking the code adds 50 gems.
        assertEquals(user.point + 50, balance())
        // Share data is refreshed after the dialog closes, so the wait lasts until it records the
        // friend's code.
        waitFor("share data refreshed") { LocalData.shareData?.inviteUserCode == friendCode }
        tapTask(a, "Enter an invite code")
        d = dialog<InviteDialog>(a)!!
        // Once a code is taken, reopening shows it in a disabled field.
        assertFalse(d.binding.etCode.isEnabled)
        assertEquals(friendCode, d.binding.etCode.text.toString())
    }

    @Test
    fun ratingAboveThreeRewardsAndOpensTheStore() {
        val user = AppEnv.loginGuest("tasks-rate")
        val a = openTasks()
        tapTask(a, "Rate us")
        val d = dialog<RateDialog>(a)!!
        // The fifth child is the fifth star. A down event at its centre sets the rating to 5.
        val star = d.binding.list.getChildAt(4)
        d.binding.list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, star.left + star.width / 2f, star.top + star.height / 2f, 0))
        assertEquals(5, d.rating)
        tap(d.binding.txtConfirm)
        // A rating of 5 adds 20 gems. The store page is started from the application context, so
        // it is read from the application's shadow.
        waitFor("reward") { balance() == user.point + 20 }
        val store = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("market://details?id=${a.packageName}", store.dataString)
    }

    private fun openTasks(): TaskCenterActivity {
        val a = AppEnv.start(TaskCenterActivity::class.java)
        // The list is filled after loading, so opening waits for a known row title.
        waitFor("tasks") { find(a.window.decorView, "Daily check-in") != null }
        return a
    }

    private fun tapTask(a: TaskCenterActivity, title: String) {
        waitFor(title) { find(a.window.decorView, title) != null }
        // The get button is looked up inside the row holding the title, not the first one on
        // screen.
        tap(row(find(a.window.decorView, title)!!).findViewById<View>(R.id.get)!!)
    }

    private inline fun <reified D> dialog(a: TaskCenterActivity): D? {
        // Settles the looper so a dialog just shown or dismissed is reflected. Returns null when
        // no fragment of that type is attached.
        AppEnv.settle(50)
        return a.supportFragmentManager.fragments.filterIsInstance<D>().firstOrNull()
    }

    /**
     * Reads the balance from the server, not the cached user.
     */
    private fun balance() = runBlocking { ApiProvider.mainApi.getUserInfo(mapOf()).data!!.point }

    /** Waits as AppEnv does, the clock moving on so the screens' delays pass. */
    private fun waitFor(what: String, ms: Long = 10_000, cond: () -> Boolean) =
        AppEnv.waitFor(what, ms) { ShadowSystemClock.advanceBy(Duration.ofMillis(100)); cond() }


    /**
     * Climbs parents until reaching the view whose parent is the RecyclerView. It throws on the
     * cast if no such ancestor exists.
     */
    private fun row(v: View): View = if (v.parent is RecyclerView) v else row(v.parent as View)
}
