/*
 * Tests of submitting a draft as a bot through SubmitBotViewModel and of listing and editing the
 * user's bots in MyBotActivity and PreviewBotActivity. The draft helper builds one fixed draft
 * with two scenes, two tags and a chosen privacy flag. submitParamsFromDraft only checks the
 * request map buildParams derives from the draft. The other tests log in a guest, submit to the
 * server, and read the result back through the screens or straight through ApiProvider.
 */
package com.weldetra.stargirl.ui.activity.create

import app.core.AppContext
import app.mycard.CreateChildFragment
import app.mycard.CreatePublicFragment
import app.mycard.DraftCreateFragment
import app.viewmodel.SubmitBotViewModel
import app.net.ApiProvider
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.databinding.ItemCreateBotBinding
import com.weldetra.stargirl.databinding.ItemScenePreviewBinding
import org.robolectric.Shadows.shadowOf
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
import org.robolectric.annotation.Config
import testenv.AppEnv

/** J61 submit and J62 my bots (a tall screen fits the stacked layouts). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class MyBotActivityTest {
    /**
     * Two scenes with scenario ids -1 and 0, so the tests can see which one a submit keeps.
     */
    private fun draft(id: Int, public: Boolean) = CreateJalroRex(
        cacheId = id, nickName = "Nova", avatar = "http://127.0.0.1/a.png", nsfw = false, isPublic = public, searchTags = listOf("a", "b"),
        scenarioList = listOf(CreateScen(scenarioID = -1, firstMsg = "Hi", scenario = "a park"), CreateScen(scenarioID = 0, firstMsg = "Yo", scenario = "a boat")),
    )

    @Test
    fun submitParamsFromDraft() {
        // No login and no stored row: only the map built from the in-memory draft is checked.
        val vm = SubmitBotViewModel(7)
        vm.draft = draft(7, public = false)
        val p = vm.buildParams(false)
        // With false, the map has no id key.
        assertNull(p["id"])
        // isPublic=false becomes privacy 2, nsfw=false becomes 0, and the tag list is joined with
        // commas into "a,b".
        assertEquals(2, p["privacy"])
        assertEquals(0, p["nsfw"])
        assertEquals("a,b", p["search_tag"])
        // Only the scene with id 0 is sent; the id -1 scene "a park" is left out.
        assertEquals(listOf("a boat"), (p["scenario_list"] as List<*>).map { (it as CreateScen).scenario })
    }

    @Test
    fun submittedDraftListedAmongMyPublicBots() {
        AppEnv.loginGuest("j62-mybots")
        val dao = CreateBotDatabase.createBotDao()
        runBlocking {
            val vm = SubmitBotViewModel(9102)
            // A real three-byte file, so the submit has a local avatar file to send in place of
            // the draft's http address.
            val avatar = java.io.File(AppContext.app.cacheDir, "avatar.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
            vm.draft = draft(9102, public = true).apply { this.avatar = avatar.path }
            dao.insert(vm.draft)
            assertTrue(vm.submit())
            // A successful submit deletes the draft row, and the draft's avatar is then an http
            // address.
            assertNull(dao.getJalroRex(9102))
            assertTrue(vm.draft.avatar.startsWith("http"))
        }
        assertTrue("Nova" in AppEnv.texts(publicBots(AppEnv.start(MyBotActivity::class.java)).requireView()))
    }

    /**
     * Finds CreatePublicFragment, then its child fragment tagged "f0". It waits until that list
     * holds exactly one bot, since each test's fresh guest has only the one it submitted.
     */
    private fun publicBots(a: MyBotActivity): CreateChildFragment {
        var all: CreateChildFragment? = null
        AppEnv.waitFor("my public bots") {
            val pub = a.supportFragmentManager.findFragmentByTag(CreatePublicFragment::class.java.name)
            all = pub?.childFragmentManager?.findFragmentByTag("f0") as CreateChildFragment?
            all?.adapter?.itemCount == 1
        }
        return all!!
    }

    /** J62: a listed bot opens for editing as a draft, listed under drafts; J61: its submit updates that bot on the server. */
    @Test
    fun listedBotEditedAndUpdated() {
        AppEnv.loginGuest("j61-update")
        // Submits without storing a draft row first.
        runBlocking { assertTrue(SubmitBotViewModel(9103).apply { draft = draft(9103, public = true) }.submit()) }
        val list = AppEnv.start(MyBotActivity::class.java)
        // Edit on the first listed bot opens PreviewBotActivity.
        AppEnv.tap(ItemCreateBotBinding.bind(AppEnv.list(publicBots(list).requireView())!!.getChildAt(0)).btnEdit)
        val preview = AppEnv.follow(list, PreviewBotActivity::class.java)
        AppEnv.waitFor("bot shown") { "Nova" in AppEnv.texts(preview) }
        // The first scene shown is "Yo", the id 0 scene that was submitted, not the draft's "Hi".
        assertEquals("Yo", ItemScenePreviewBinding.bind(preview.binding.listScene.getChildAt(0)).desOpeners.text.toString()) // the bot's own scene
        // Writes the change straight to the database. The wait after it shows the preview follows
        // that row.
        runBlocking { CreateBotDatabase.dao.upsert(preview.viewModel.cache.copy(nickName = "Nova Two")) } // what an edit step stores
        AppEnv.waitFor("edit shown") { "Nova Two" in AppEnv.texts(preview) }
        AppEnv.tap(list.findViewById<android.view.View>(R.id.tab_draft)!!)
        // The edited bot shows under drafts too, found by scrolling that tab's list.
        AppEnv.waitFor("draft listed") { list.supportFragmentManager.findFragmentByTag(DraftCreateFragment::class.java.name)?.view?.let { AppEnv.find(it, "Nova Two") } != null }
        AppEnv.tap(preview.findViewById<android.view.View>(R.id.submit)!!)
        AppEnv.waitFor("my bots opened") { shadowOf(preview).peekNextStartedActivity()?.component?.className == MyBotActivity::class.java.name }
        // Asks the server directly. A single bot named "Nova Two" means the submit updated the
        // listed bot instead of adding a second one.
        val bots = runBlocking { ApiProvider.mainApi.getMyBots(mapOf("page" to 1, "size" to 20, "status" to 0, "privacy" to 0)) }.data!!.values.single()
        assertEquals(listOf("Nova Two"), bots.map { it.name })
    }
}
