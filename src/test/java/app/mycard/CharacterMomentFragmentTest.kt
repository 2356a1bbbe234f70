/*
 * Seeds two moment images for bot 1 through the API and opens its detail page on the second tab.
 * It checks the list, the preview a row opens, and deletion through the confirm dialog. A second
 * test turns on the adult system flag and expects the tabs hidden and a single page.
 */
package app.mycard

import android.content.Intent
import app.core.AppContext
import app.dialog.DeleteDialog
import app.net.ApiProvider
import app.prefs.LocalData
import com.weldetra.stargirl.data.SystemInfo
import com.weldetra.stargirl.ui.activity.ChatbotActivity
import com.weldetra.stargirl.ui.activity.PreviewCardActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testenv.AppEnv

/** J23: the bot's moments tab (a tall screen fits the detail page's stacked layout). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class CharacterMomentFragmentTest {
    private fun open(botId: Int): ChatbotActivity {
        return AppEnv.start(ChatbotActivity::class.java, Intent(AppContext.app, ChatbotActivity::class.java).putExtra("bot_id", botId))
    }

    /**
     * Card ids of the bot's moments (type 1), from the first page of 10, read from the server.
     */
    private fun moments(botId: Int) = runBlocking {
        ApiProvider.mainApi.getMyRoleCardDetail(mapOf("role_id" to botId, "page" to 1, "size" to 10, "type" to 1)).data!!.map { it.cardId }
    }

    @Test
    fun listsPreviewsAndDeletesMoments() {
        AppEnv.loginGuest("j23-moments")
        runBlocking { ApiProvider.mainApi.postMomentImage(mapOf("role_id" to 1, "num" to 2, "style" to "soft", "chat_content" to listOf(mapOf("content" to "the stars", "id" to 1, "qa_type" to 1)))) }
        // Polls until both seeded images are listed.
        AppEnv.waitFor("moments drawn") { moments(1).size == 2 }
        val a = open(1)
        // Page 1 holds the moments fragment, which its pager tags f1.
        a.binding.viewPager.currentItem = 1
        var f: CharacterMomentFragment? = null
        AppEnv.waitFor("moments shown") { f = a.supportFragmentManager.findFragmentByTag("f1") as CharacterMomentFragment?; f?.adapter?.itemCount == 2 }
        val rv = f!!.binding.recyclerView
        // Rows exist only after layout, so the holder lookup waits as well.
        AppEnv.waitFor("rows") { rv.findViewHolderForAdapterPosition(0) != null }

        AppEnv.tap(rv.findViewHolderForAdapterPosition(0)!!.itemView)
        val preview = AppEnv.follow(a, PreviewCardActivity::class.java)
        assertTrue(preview.isMoment)
        // The preview receives every moment in server order, not only the tapped one.
        assertEquals(moments(1), preview.cards.map { it.cardId })

        val first = f!!.adapter.snapshot()[0]!!.cardId
        AppEnv.tap(rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(com.aboutai.startgirl2025.R.id.delete)!!)
        var d: DeleteDialog? = null
        // The dialog is attached to the fragment's parent manager; a non-null view means it has
        // finished creating.
        AppEnv.waitFor("delete dialog") { d = f!!.parentFragmentManager.fragments.filterIsInstance<DeleteDialog>().singleOrNull(); d?.view != null }
        AppEnv.tap(d!!.binding.txtRight)
        AppEnv.waitFor("moment gone") { f!!.adapter.itemCount == 1 }
        // The deleted moment must also be gone on the server.
        assertFalse(first in moments(1))
    }

    @Test
    fun hiddenForVip() {
        AppEnv.loginGuest("j23-vip")
        val before = LocalData.systemInfo
        // adult = true is the state this test calls VIP. The old info is restored in finally so
        // later tests are unaffected.
        LocalData.setSystemInfo(SystemInfo(adult = true))
        try {
            val a = open(1)
            assertFalse(a.binding.tabLayout.isShown)
            assertEquals(1, a.binding.viewPager.adapter!!.itemCount)
        } finally {
            LocalData.setSystemInfo(before)
        }
    }
}
