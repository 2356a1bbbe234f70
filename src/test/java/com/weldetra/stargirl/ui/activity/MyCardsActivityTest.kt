/*
 * Works on a bot's moment cards in `MyCardsActivity`. A moment is made on the server from a chat
 * line, then the test flips it, previews it, and either deletes it or cancels the delete.
 * `momentPage` waits three times: for the server to list the moment, for the moment tab's fragment
 * to hold it, and for its row to be bound. Only then can the other helpers tap controls inside
 * that row. `Screens` closes the activity after each test.
 */
package com.weldetra.stargirl.ui.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import app.dialog.DeleteDialog
import app.dialog.FlipCardDialog
import app.mycard.MyCardFragment
import app.net.ApiProvider
import app.ui.adapter.MomentCardAdapter2
import com.aboutai.startgirl2025.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testenv.AppEnv
import java.time.Duration

/** J58: a bot's moments in MyCardsActivity: flip one to its chat, preview it, delete it (or not). */
@RunWith(RobolectricTestRunner::class)
class MyCardsActivityTest {
    @After
    fun close() = Screens.closeAll()

    /** A guest with one moment of bot 1 (made from a chat line), on that bot's moment page. */
    private fun momentPage(id: String): Pair<MyCardsActivity, MyCardFragment> {
        AppEnv.loginGuest(id)
        val api = ApiProvider.mainApi
        // Bot 1 gets one moment built from a single chat line.
        runBlocking { api.postMomentImage(mapOf("role_id" to 1, "chat_content" to listOf(mapOf("content" to "hello there", "id" to 1, "qa_type" to 1)), "num" to 1)) }
        // Polls page 1 of bot 1's moment list (type 1, size 10) until it is not empty.
        AppEnv.waitFor("the moment") { !runBlocking { api.getMyRoleCardDetail(mapOf("role_id" to 1, "type" to 1, "page" to 1, "size" to 10)) }.data.isNullOrEmpty() }
        // The screen needs `bot_id` and `name` extras, and here they point at bot 1.
        val intent = Intent(RuntimeEnvironment.getApplication(), MyCardsActivity::class.java).putExtra("bot_id", 1).putExtra("name", "Bot")
        val a = Screens.start(MyCardsActivity::class.java, intent).get()
        // Tab 1 is the moment tab, where the `isMoment` fragment lives.
        a.binding.tabLayout.getTabAt(1)!!.select()
        var page: MyCardFragment? = null
        // Keeps the found fragment in `page` and waits until its adapter holds the one moment.
        AppEnv.waitFor("the moment page") { page = a.supportFragmentManager.fragments.filterIsInstance<MyCardFragment>().firstOrNull { it.isMoment }; page?.cardAdapter?.itemCount == 1 }
        AppEnv.waitFor("its row") { row(page!!) != null }
        return a to page!!
    }

    /**
     * Returns null until position 0 is bound as a `CardViewHolder`, so the caller can wait on it.
     */
    private fun row(page: MyCardFragment) = (page.binding.recyclerView.findViewHolderForAdapterPosition(0) as? MomentCardAdapter2.CardViewHolder)?.binding

    private fun deleteDialog(a: MyCardsActivity, page: MyCardFragment): DeleteDialog {
        AppEnv.tap(row(page)!!.imgDelete)
        // The delete dialog is found under its class name as the tag.
        return a.supportFragmentManager.findFragmentByTag(DeleteDialog::class.java.name) as DeleteDialog
    }

    @Test
    fun momentIsFlippedPreviewedAndDeleted() {
        val (a, page) = momentPage("mycards-main")
        AppEnv.tap(row(page)!!.icFlip)
        val flip = a.supportFragmentManager.findFragmentByTag(FlipCardDialog::class.java.name) as FlipCardDialog
        AppEnv.tap(flip.binding.flipButton)
        // Idling the main looper for one second lets the flip's timed steps finish before the
        // visibility checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // After the flip, the moment layout shows, the card face is gone and the list holds the
        // one chat line.
        assertEquals(View.VISIBLE, flip.binding.momentLayout.visibility)
        assertEquals(View.GONE, flip.binding.card.visibility)
        assertEquals(1, flip.binding.list.adapter!!.itemCount)
        flip.dismiss()

        // Drains any intents already started, so the next read sees only the preview.
        while (shadowOf(a).nextStartedActivity != null) Unit
        AppEnv.tap(row(page)!!.root)
        val preview = shadowOf(a).nextStartedActivity!!
        assertEquals(PreviewCardActivity::class.java.name, preview.component?.className)
        // The preview gets the moment as a parcelable list of one.
        assertEquals(1, preview.getParcelableArrayListExtra<android.os.Parcelable>("list")!!.size)

        // `txtRight` confirms the delete. The row leaves the adapter, a toast reports success and
        // the server list ends up empty.
        AppEnv.tap(deleteDialog(a, page).binding.txtRight)
        AppEnv.waitFor("the moment gone") { page.cardAdapter.itemCount == 0 }
        assertEquals(a.getString(R.string.delete_success), ShadowToast.getTextOfLatestToast())
        assertTrue(runBlocking { ApiProvider.mainApi.getMyRoleCardDetail(mapOf("role_id" to 1, "type" to 1, "page" to 1, "size" to 10)) }.data!!.isEmpty())
    }

    @Test
    fun cancelledDeleteKeepsTheMoment() {
        val (a, page) = momentPage("mycards-keep")
        // `txtLeft` cancels. After a 700 ms settle, the moment is still in both the adapter and
        // the server list.
        AppEnv.tap(deleteDialog(a, page).binding.txtLeft)
        AppEnv.settle(700)
        assertEquals(1, page.cardAdapter.itemCount)
        assertEquals(1, runBlocking { ApiProvider.mainApi.getMyRoleCardDetail(mapOf("role_id" to 1, "type" to 1, "page" to 1, "size" to 10)) }.data!!.size)
    }
}
