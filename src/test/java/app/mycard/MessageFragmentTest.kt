/*
 * Covers the two pages of the Messages tab, the chat list and the collected bots. Each test first
 * sets up server state through the API, opens the tab with messagesTab(), and acts on the page
 * found with page() or by polling the child fragments. A delete runs as a long press, then a tap
 * on Delete in the popup window found by inWindows(), then the confirm dialog, then a check of
 * both the adapter and the server. waitTicking is used wherever the screen waits with delay(),
 * because plain polling would not move the main clock forward.
 */
package app.mycard

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dialog.CommonDialogBuilder
import app.net.ApiProvider
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.ui.activity.ChatbotActivity
import com.weldetra.stargirl.ui.activity.ConversationActivity
import com.weldetra.stargirl.ui.activity.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testenv.AppEnv
import java.time.Duration

/** J36 chat list and J37 collected bots: the two pages of the Messages tab. */
@RunWith(RobolectricTestRunner::class)
class MessageFragmentTest {
    /**
     * A getter, so every use reads ApiProvider.mainApi as it is at that moment.
     */
    private val api get() = ApiProvider.mainApi

    /** Waits as [AppEnv.waitFor] does, letting the main clock run too (the screens wait with delay()). */
    private fun waitTicking(what: String, cond: () -> Boolean) =
        AppEnv.waitFor(what) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); cond() }

    /**
     * Starts MainActivity, switches to the Messages tab, and waits until a MessageFragment exists
     * with its view created; the fragment is captured inside the poll.
     */
    private fun messagesTab(): Pair<MainActivity, MessageFragment> {
        val main = AppEnv.start(MainActivity::class.java)
        AppEnv.tap(main.binding.message)
        var tab: MessageFragment? = null
        waitTicking("messages tab") { (main.supportFragmentManager.fragments.firstOrNull { it is MessageFragment } as MessageFragment?).also { tab = it }?.view != null }
        return main to tab!!
    }

    /**
     * Returns the first child fragment of the given type; first() throws if the pager has not
     * created one.
     */
    private fun page(tab: MessageFragment, type: Class<*>) = tab.childFragmentManager.fragments.first { type.isInstance(it) }

    /**
     * Builds a long press by hand: a down event at the row's centre, one second of main-looper
     * time so the long-press timeout passes, then an up event. For a row at top 0 with height 200
     * and width 1080, the point is (540, 100).
     */
    private fun longPress(rv: RecyclerView, at: Int) {
        val row = rv.findViewHolderForAdapterPosition(at)!!.itemView
        val (x, y) = row.left + row.width / 2f to row.top + row.height / 2f
        val now = SystemClock.uptimeMillis()
        rv.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        rv.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, x, y, 0))
    }

    /** The view [id] in the newest window that has one (a popup's). */
    private fun inWindows(id: Int): View {
        // Reads the list of root views in WindowManagerGlobal through reflection, because a
        // popup's window is not part of the activity's view tree.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<*>
        // Searching newest first finds the popup before older windows that use the same id;
        // firstNotNullOf throws if no window has it.
        return views.reversed().firstNotNullOf { (it as View).findViewById<View>(id) }
    }

    /** Taps the long-press popup's Delete, which a user reads there. */
    private fun tapDelete(main: MainActivity) {
        val pop = inWindows(R.id.main_layout)
        // Confirms the popup shows the Delete label before tapping it.
        assertTrue(AppEnv.texts(pop).contains(main.getString(R.string.pop_delete)))
        AppEnv.tap(pop)
    }

    /**
     * Waits for a CommonDialogBuilder and taps its right button. last() picks the newest one if
     * more than one is attached.
     */
    private fun confirm(main: MainActivity) {
        waitTicking("confirm dialog") { main.supportFragmentManager.fragments.any { it is CommonDialogBuilder } }
        AppEnv.tap((main.supportFragmentManager.fragments.last { it is CommonDialogBuilder } as CommonDialogBuilder).binding.right)
    }

    @Test
    fun chatListOpensAndDeletesChats() {
        AppEnv.loginGuest("chatlist-main")
        // Called before the screen opens so the server has a chat with bot 1 for this guest; the
        // list is then expected to hold exactly that one row.
        runBlocking { api.getChatImage(mapOf("bot_id" to 1)) }
        val (main, tab) = messagesTab()
        val list = page(tab, MsgListFragment::class.java) as MsgListFragment
        waitTicking("chat row") { list.msgAdapter.itemCount == 1 && list.binding.rv.findViewHolderForAdapterPosition(0) != null }
        assertTrue(AppEnv.texts(list.binding.rv).containsAll(listOf("Luna", "1")))

        AppEnv.tap(list.binding.rv.findViewHolderForAdapterPosition(0)!!.itemView)
        val open = shadowOf(main).nextStartedActivity
        assertEquals(ConversationActivity::class.java.name, open.component?.className)
        // The default of 0 makes a missing bot id extra fail the check.
        assertEquals(1, open.getIntExtra("bot_id", 0))

        longPress(list.binding.rv, 0)
        tapDelete(main)
        confirm(main)
        waitTicking("chat deleted") { list.msgAdapter.itemCount == 0 }
        // The deletion must also reach the server, whose first page of chats must come back empty.
        assertEquals(emptyList<Any>(), runBlocking { api.getChattingList(mapOf("page" to 1, "size" to 20)).data })
    }

    @Test
    fun clearMarksChatsAndNoticesRead() {
        AppEnv.loginGuest("chatlist-clear")
        runBlocking { api.getChatImage(mapOf("bot_id" to 2)) }
        val (_, tab) = messagesTab()
        // The clear toggle is selected while unread messages exist, which the chat created just
        // above provides.
        waitTicking("unread") { tab.binding.toggleClear.isSelected }
        AppEnv.tap(tab.binding.toggleClear)
        // Polls the server until the first chat reports no unread messages.
        waitTicking("all read") { runBlocking { api.getChattingList(mapOf("page" to 1, "size" to 20)).data!![0].unreadNum } == 0 }
        assertEquals(0, runBlocking { api.getUnreadMessageNum().data?.get("unread_num") })
    }

    @Test
    fun adEntryCreditsReward() {
        // Keeps the user so the starting points can be compared with the points after the reward.
        val user = AppEnv.loginGuest("chatlist-ad")
        app.ad.AdManager.loadAdIds()
        // The ad entry depends on the ad ids being loaded, so they are requested and awaited
        // before the tab opens.
        AppEnv.waitFor("ad ids") { app.prefs.LocalData.startAdIds != null }
        val (_, tab) = messagesTab()
        waitTicking("ad entry") { tab.binding.imgMsgAd.visibility == View.VISIBLE }
        AppEnv.tap(tab.binding.imgMsgAd)
        // The reward toast is formatted with 3, and the account must then hold exactly 3 more
        // points than at login.
        waitTicking("reward") { ShadowToast.getTextOfLatestToast() == tab.getString(R.string.get_reward, 3) }
        assertEquals(user.point + 3, runBlocking { app.user.UserManager.refreshUserSync() }!!.point)
    }

    @Test
    fun collectedBotsOpenAndRemove() {
        AppEnv.loginGuest("collect-main")
        // Collects bot 3 on the server so the collected page has one row.
        runBlocking { api.collect(mapOf("bot_id" to 3)) }
        val (main, tab) = messagesTab()
        AppEnv.tap(tab.binding.btnCollect)
        var page: CollectFragment? = null
        // Finds the page again on every poll, because the CollectFragment only appears after the
        // collect button is tapped.
        waitTicking("collected row") {
            page = tab.childFragmentManager.fragments.firstOrNull { it is CollectFragment } as CollectFragment?
            page?.view != null && page!!.binding.recyclerView.findViewHolderForAdapterPosition(0) != null
        }
        val rv = page!!.binding.recyclerView
        assertTrue(AppEnv.texts(rv).contains("Mira"))
        AppEnv.tap(rv.findViewHolderForAdapterPosition(0)!!.itemView)
        val open = shadowOf(main).nextStartedActivity
        assertEquals(ChatbotActivity::class.java.name, open.component?.className)
        assertEquals(3, open.getIntExtra("bot_id", 0))

        longPress(rv, 0)
        tapDelete(main)
        confirm(main)
        waitTicking("removed") { page!!.adapter.itemCount == 0 }
        assertEquals(emptyList<Any>(), runBlocking { api.getMyCollectList(mapOf("page" to 1, "size" to 20)).data })
    }
}
