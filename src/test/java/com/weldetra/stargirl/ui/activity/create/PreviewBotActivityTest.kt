/*
 * Tests of PreviewBotActivity on a stored draft: it shows the draft, sends an edit back to the
 * wizard, submits, and deletes. The open helper writes a three-byte avatar file and stores a draft
 * with one scene under the given id. It then starts the preview for that id and waits until the
 * introduction is shown. Each test logs in a fresh guest and uses its own id.
 */
package com.weldetra.stargirl.ui.activity.create

import android.content.Intent
import app.core.AppContext
import app.dialog.CommonDialogBuilder
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.database.create.CreateBotDatabase
import com.weldetra.stargirl.database.create.CreateJalroRex
import com.weldetra.stargirl.database.create.CreateScen
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testenv.AppEnv

/** J61: the preview shows the draft, edits go back to their step, submit creates the bot, delete drops the draft. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class PreviewBotActivityTest {
    private fun open(id: Int): PreviewBotActivity {
        // A local file path, so the submit has an avatar file to send.
        val avatar = java.io.File(AppContext.app.cacheDir, "p$id.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        runBlocking { CreateBotDatabase.dao.insert(CreateJalroRex(cacheId = id, nickName = "Nova", avatar = avatar.path, introduction = "a pilot",
            scenarioList = listOf(CreateScen(scenarioID = 0, firstMsg = "Hi", scenario = "a park")))) }
        val a = AppEnv.start(PreviewBotActivity::class.java, Intent(AppContext.app, PreviewBotActivity::class.java).putExtra("cache_id", id))
        AppEnv.waitFor("draft shown") { "a pilot" in AppEnv.texts(a) }
        return a
    }

    @Test
    fun previewEditAndSubmit() {
        AppEnv.loginGuest("j61-preview")
        val a = open(9401)
        assertTrue("Nova" in AppEnv.texts(a) && "a park" in AppEnv.texts(a))
        AppEnv.tap(a.findViewById<android.view.View>(R.id.intro_layout)!!)
        // Consumes the edit intent, so the later peek for MyBotActivity is not blocked by it.
        val edit = shadowOf(a).nextStartedActivity
        assertEquals(CreateBotActivity::class.java.name, edit.component!!.className)
        // Tapping the introduction reopens the wizard at page 1, its second step.
        assertEquals(1, edit.getIntExtra("page", -1))
        AppEnv.tap(a.findViewById<android.view.View>(R.id.submit)!!)
        AppEnv.waitFor("my bots opened") { shadowOf(a).peekNextStartedActivity()?.component?.className == MyBotActivity::class.java.name }
        // Submitting deletes the draft row and replaces the local avatar path with an http
        // address.
        assertNull(runBlocking { CreateBotDatabase.dao.getCache(9401) })
        assertTrue(a.viewModel.cache.avatar.startsWith("http"))
    }

    @Test
    fun deleteRemovesDraft() {
        AppEnv.loginGuest("j61-delete")
        val a = open(9402)
        // Delete asks first through a CommonDialogBuilder. Its right button confirms.
        AppEnv.tap(a.findViewById<android.view.View>(R.id.iv_delete)!!)
        var d: CommonDialogBuilder? = null
        AppEnv.waitFor("confirm") { d = a.supportFragmentManager.fragments.filterIsInstance<CommonDialogBuilder>().firstOrNull(); d?.view != null }
        d!!.binding.right.performClick()
        // Confirming finishes the activity and removes the draft row.
        AppEnv.waitFor("finished") { a.isFinishing }
        assertNull(runBlocking { CreateBotDatabase.dao.getCache(9402) })
    }
}
