/*
 * Tests MineAdapter without a RecyclerView. Two items are set, a holder is created and bound to
 * the second one by hand, and its label and reminder dot are checked. After the clock moves
 * forward, a click must hand that row's MineData to itemClickListener and hide the dot.
 */
package app.ui.adapter

import android.app.Application
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.appcompat.view.ContextThemeWrapper
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.bean.MineData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** J39: a Mine menu row shows its label and hands its MineData to the menu handler when tapped. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MineAdapterTest {
    @Test
    fun tapReportsTheRowAndHidesItsDot() {
        // The app theme is wrapped around the application context so the row layout's themed
        // attributes resolve when it is inflated.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val adapter = MineAdapter()
        val row = MineData(type = 2, pngId = R.drawable.placeholder_image, isShowRead = true, stringId = R.string.msg_center)
        // The row under test sits at position 1, so binding depends on the index and not just on
        // the first item.
        adapter.setItems(listOf(MineData(type = 0, stringId = R.string.mine_ai_task), row))
        var tapped: MineData? = null
        adapter.itemClickListener = { data, _ -> tapped = data }
        // Any parent ViewGroup is enough to inflate the row; viewType 0 is passed as is.
        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0) as MineAdapter.MineViewHolder
        adapter.onBindViewHolder(holder, 1)
        assertEquals(context.getString(R.string.msg_center), holder.binding.type.text.toString())
        // isShowRead = true shows the reminder dot before the tap.
        assertTrue(holder.binding.imgRemind.isVisible)
        // Clicks are debounced against the clock, which starts near 0 under Robolectric.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        holder.binding.root.performClick()
        assertEquals(row, tapped)
        // The tap must hide the dot as well as report the row.
        assertFalse(holder.binding.imgRemind.isVisible)
    }
}
