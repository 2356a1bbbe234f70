/*
 * Checks the Mine tab end to end. A guest logs in, LaunchActivity is started, and the intent it
 * forwards is used to start MainActivity. The Mine button is tapped, and the FeedbackFragment's
 * header is compared with the user's points and name. Each header view and each of the eight menu
 * rows is then tapped in turn. opens() waits for the next started intent, and showsDialog() waits
 * for a new dialog fragment tagged with the dialog's class name. The row checks follow adapter
 * positions 0 to 7, so reordering the menu would break them.
 */
package app.mycard

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dialog.DailyCheckDialog
import app.dialog.GenderFilterDialog
import app.dialog.RateDialog
import app.prefs.LocalData
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.ui.activity.*
import com.weldetra.stargirl.ui.activity.aiimg.AiImageActivity
import com.weldetra.stargirl.ui.activity.aiimg.AiTaskActivity
import com.weldetra.stargirl.ui.activity.create.MyBotActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.weldetra.stargirl.ui.activity.Screens
import testenv.AppEnv

/** J39: the Mine tab shows the header with the balance, and each entry opens its screen or dialog. */
@RunWith(RobolectricTestRunner::class)
class FeedbackFragmentTest {
    // Destroyed so their user listeners don't outlive the test.
    @After
    fun close() = Screens.closeAll()

    @Test
    fun mineTabShowsBalanceAndOpensEveryEntry() {
        val user = AppEnv.loginGuest("mine-tab")
        // Cleared before launch. The share row check near the end reads LocalData.shareData!!, so
        // the value must be filled in again during the run.
        LocalData.shareData = null
        val launch = Screens.start(LaunchActivity::class.java).get()
        var toMain: Intent? = null
        // Polls LaunchActivity's started intents until one appears, keeping it in toMain so
        // MainActivity starts with the same intent the app built.
        AppEnv.waitFor("Main") { shadowOf(launch).nextStartedActivity?.also { toMain = it } != null }
        val main = Screens.start(MainActivity::class.java, toMain).get()
        main.findViewById<View>(R.id.mine)!!.performClick()
        AppEnv.settle()
        // single() fails if there is not exactly one FeedbackFragment attached.
        val mine = main.supportFragmentManager.fragments.filterIsInstance<FeedbackFragment>().single()
        // The header shows the point count as text, so it is compared with user.point turned into
        // a string.
        AppEnv.waitFor("header") { mine.binding.txtGemsNum.text.toString() == user.point.toString() }
        assertEquals(user.name, mine.binding.txtNickName.text.toString())
        // Drains every intent queued during startup, so each opens() call below reads only the
        // intent caused by its own tap.
        while (shadowOf(main).nextStartedActivity != null) Unit

        // Taps the view and waits until some activity start is recorded, then returns that intent.
        fun opens(view: View): Intent {
            AppEnv.tap(view)
            var next: Intent? = null
            AppEnv.waitFor("a screen from ${view.id}") { shadowOf(main).nextStartedActivity?.also { next = it } != null }
            return next!!
        }
        // Records any fragment already under the dialog's tag before tapping. The wait needs a
        // different instance, so a dialog left open from earlier can't satisfy it.
        fun showsDialog(view: View, type: Class<*>) {
            val before = main.supportFragmentManager.findFragmentByTag(type.name)
            AppEnv.tap(view)
            AppEnv.waitFor(type.simpleName) { main.supportFragmentManager.findFragmentByTag(type.name).let { it != null && it !== before } }
        }
        val b = mine.binding
        // Non-zero heights show that both header blocks were laid out, which is needed before the
        // taps below can mean anything.
        assertTrue(b.lifetimeLayout.height > 0 && b.rlGems.height > 0)
        // Maps each header view to the activity it must open; the head image and the edit text
        // both lead to UserSettingActivity.
        mapOf(b.headImage to UserSettingActivity::class.java, b.txtEditInfo to UserSettingActivity::class.java,
            b.rlGems to MyGemsActivity::class.java, b.imgSetting to SettingActivity::class.java,
            b.lifetimeLayout to LifetimeActivity::class.java, b.txtTaskCenter to TaskCenterActivity::class.java,
            b.txtMyRole to MyBotActivity::class.java, b.txtMyCard to MyAlbumActivity::class.java,
            b.txtAiImage to AiImageActivity::class.java,
        ).forEach { (view, type) -> assertEquals(type.name, opens(view).component?.className) }
        showsDialog(b.txtSign, DailyCheckDialog::class.java)

        // Collects the view for every row after forcing a tall layout, so positions near the end
        // exist too.
        val rows = (0 until 8).map { row(b.rvList, it) }
        assertEquals(AiTaskActivity::class.java.name, opens(rows[0]).component?.className)
        showsDialog(rows[1], GenderFilterDialog::class.java)
        assertEquals(MsgCenterActivity::class.java.name, opens(rows[2]).component?.className)
        assertEquals(GemsDetailActivity::class.java.name, opens(rows[3]).component?.className)
        // Row 4 shares through a chooser. The inner EXTRA_INTENT holds the text, which must
        // contain the current share content.
        val share = opens(rows[4])
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        val text = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        org.junit.Assert.assertTrue(text, text.contains(LocalData.shareData!!.shareContent))
        showsDialog(rows[5], RateDialog::class.java)
        // Row 6 opens the contact URL from the system info as the intent's data, not as a
        // component.
        assertEquals(LocalData.systemInfo!!.contactUrl, opens(rows[6]).data.toString())
        assertEquals(ChatHisActivity::class.java.name, opens(rows[7]).component?.className)
    }

    /**
     * Measures and lays out the list at a fixed 1080 by 4000 pixels, so holders exist for all
     * eight rows. findViewHolderForAdapterPosition returns null for any row that is not laid out.
     */
    private fun row(list: RecyclerView, position: Int): View {
        // Laid out tall enough to hold every row, as if the user had scrolled to it.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }
}
