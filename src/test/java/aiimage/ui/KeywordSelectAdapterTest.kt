/*
 * Checks KeywordSelectAdapter's selection rules under Robolectric. pick feeds keywords one by one
 * into selectKeyword with a real view holder and returns the last list passed to
 * onSelectionChanged, so each test compares the final selection.
 */
package aiimage.ui

import android.app.Application
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.weldetra.stargirl.bean.KeywordDetail
import com.weldetra.stargirl.bean.KeywordItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KeywordSelectAdapterTest {
    private val a = KeywordDetail("a", "pa")
    private val b = KeywordDetail("b", "pb")
    private val c = KeywordDetail("c", "pc")

    /**
     * Returns null when no selection change was reported.
     */
    private fun pick(group: KeywordItem, vararg details: KeywordDetail): List<KeywordDetail>? {
        val adapter = KeywordSelectAdapter()
        var reported: List<KeywordDetail>? = null
        adapter.onSelectionChanged = { reported = it }
        val holder = adapter.onCreateViewHolder(RecyclerView(RuntimeEnvironment.getApplication()).apply { layoutManager = LinearLayoutManager(context) }, 0)
        details.forEach { adapter.selectKeyword(holder, SelectedKeywordAdapter(), KeywordOptionAdapter(), group, it, 0) }
        return reported
    }

    @Test
    fun singleChoiceGroupKeepsTheLastPick() {
        // With isMul 0, b replaces a instead of joining it.
        assertEquals(listOf(b), pick(KeywordItem(name = "Hair", isMul = 0), a, b))
    }

    @Test
    fun multiChoiceGroupStopsAtMaxSelected() {
        // With maxCount 2, the third keyword c must be refused, leaving a and b in the order they
        // were picked.
        assertEquals(listOf(a, b), pick(KeywordItem(name = "Scene", isMul = 1, maxCount = 2), a, b, c))
    }
}
