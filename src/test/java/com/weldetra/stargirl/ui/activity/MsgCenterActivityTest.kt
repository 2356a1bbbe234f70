/*
 * Exercises the system message center for a fresh guest who has two messages. The test opens one
 * message's detail, deletes another from its long-press popup and clears all unread marks. The
 * server's unread count is read straight from the API after each step, to confirm that what the
 * screen did reached the server. Rows are found by their title text after a forced layout, and the
 * popup's delete item is found through the window manager's list of views. Steps the screen delays
 * with `delay()` are waited out with `waitTicking`, which lets the main clock run.
 */
package com.weldetra.stargirl.ui.activity

import android.view.View
import app.net.ApiProvider
import com.aboutai.startgirl2025.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import android.os.Looper
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testenv.AppEnv

/** J38: the message center lists system messages with their unread count, opens, deletes and clears them. */
@RunWith(RobolectricTestRunner::class)
class MsgCenterActivityTest {
    /** Waits as [AppEnv.waitFor] does, letting the main clock run too (the screens wait with delay()). */
    private fun waitTicking(what: String, cond: () -> Boolean) =
        AppEnv.waitFor(what) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); cond() }

    /**
     * Returns null when the response has no data or no `unread_num` key.
     */
    private fun unread() = runBlocking { ApiProvider.mainApi.getUnreadMessageNum().data?.get("unread_num") }

    private fun open(id: String): MsgCenterActivity {
        AppEnv.loginGuest(id)
        val center = AppEnv.start(MsgCenterActivity::class.java)
        // The screen is ready once the adapter holds both messages and the title ends with the
        // count 2.
        AppEnv.waitFor("messages") { center.adapter.itemCount == 2 && center.binding.title.text.endsWith("2") }
        return center
    }

    /** The row a user touches: the one holding the [title] they read. */
    private fun row(center: MsgCenterActivity, title: String): View {
        // A forced 1080x1920 layout makes the list bind its rows, so that the title text can be
        // found.
        center.binding.list.measure(0, 0); center.binding.list.layout(0, 0, 1080, 1920)
        // The text view's parent is taken as the row, so the tap lands where a user's touch would.
        return AppEnv.viewWithText(center.binding.list, title)!!.parent as View
    }

    /** The view [id] in the newest window that has one (a popup's). */
    private fun inWindows(id: Int): View {
        val global = Class.forName("android.view.WindowManagerGlobal")
        // `mViews` is read by reflection from the `WindowManagerGlobal` singleton, because a
        // popup's view lives in its own window.
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<*>
        // Windows are searched newest first. `firstNotNullOf` throws when no window has the id,
        // which fails the test.
        return views.reversed().firstNotNullOf { (it as View).findViewById<View>(id) }
    }

    @Test
    fun opensDetailAndDeletesOne() {
        val center = open("msgcenter-main")
        // While unread messages exist, the clear toggle shows as selected.
        assertTrue(center.binding.toggleClear.isSelected)
        val welcome = center.adapter.snapshot().first { it?.title == "Welcome" }!!
        AppEnv.tap(row(center, "Welcome"))
        // The detail screen is started with the exact intent the center emitted, extras included.
        val detail = AppEnv.start(MsgDetailActivity::class.java, shadowOf(center.application).nextStartedActivity)
        assertTrue(AppEnv.texts(detail).containsAll(listOf("Welcome", welcome.content)))
        // Opening Welcome marks it read on the server, which takes the unread count from 2 to 1.
        AppEnv.waitFor("detail marks it read") { unread() == 1 }

        row(center, "Daily rewards").performLongClick()
        // The delete item is found by its label inside the popup, and its parent is tapped.
        AppEnv.tap(AppEnv.viewWithText(inWindows(R.id.llDelete), center.getString(R.string.pop_delete))!!.parent as View)
        waitTicking("deleted") { center.adapter.snapshot().map { it?.title } == listOf("Welcome") }
        // The deleted message was the other unread one, so the count falls to 0.
        assertEquals(0, unread())
    }

    @Test
    fun clearMarksAllRead() {
        val center = open("msgcenter-clear")
        AppEnv.tap(center.binding.toggleClear)
        // Clearing deselects the toggle and leaves both messages in place, none of them with
        // `read` 0.
        waitTicking("all read") { !center.binding.toggleClear.isSelected && center.adapter.snapshot().let { l -> l.size == 2 && l.none { it?.read == 0 } } }
        // With nothing unread, the title falls back to the plain `msg_center` text with no count.
        assertEquals(center.getString(R.string.msg_center), center.binding.title.text.toString())
        assertEquals(0, unread())
    }
}
