/*
 * Robolectric tests that drive CreateBotActivity's wizard and its smart creation through AppEnv
 * taps and waits, then check the draft in CreateBotDatabase, toasts, dialogs and the activity
 * started next. Each test logs in a fresh guest first and works on its own cache id, so the tests
 * share no draft row. The stepTwo helper inserts a draft and opens the wizard on its second step.
 * The dialog and shown helpers poll a fragment manager for a fragment tagged with its class's full
 * name. previewOpened peeks at the next started intent without consuming it.
 */
package com.weldetra.stargirl.ui.activity.create

import android.content.Intent
import app.core.AppContext
import app.dialog.CommonDialogBuilder
import app.mycard.ImagePickerDialog
import app.mycard.StepTwoFragment
import app.mycard.StepThreeFragment
import app.mycard.StepFourFragment
import app.mycard.StepFiveFragment
import app.mycard.add
import com.weldetra.stargirl.database.create.CreateCardInfo
import androidx.fragment.app.Fragment
import app.user.UserManager
import com.aboutai.startgirl2025.R
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import com.weldetra.stargirl.database.create.CreateBotDatabase
import com.weldetra.stargirl.database.create.CreateJalroRex
import app.dialog.AiCreateDialog
import app.dialog.CancelSmartCreateDialog
import app.dialog.CreateWrongDialog
import app.dialog.SmartCreatingDialog
import java.time.Duration
import org.junit.Assert.assertNull
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testenv.AppEnv
import com.weldetra.stargirl.ui.activity.MainActivity
import com.weldetra.stargirl.ui.activity.Screens
import org.junit.After

/** J59 the wizard and J60 smart creation from its second step, against the stand-in server (a tall screen fits the stacked layouts). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class CreateBotActivityTest {
    /**
     * Runs after every test, pass or fail, so screens one test opened don't carry into the next.
     */
    @After
    fun close() = Screens.closeAll()

    /**
     * Returns the activity and its visible second step once the server's cost and the stored draft
     * have both loaded.
     */
    private fun stepTwo(id: Int, name: String): Pair<CreateBotActivity, StepTwoFragment> {
        // The row must exist before the activity starts, or the activity finds no draft to load
        // under this id.
        runBlocking { CreateBotDatabase.dao.insert(CreateJalroRex(cacheId = id, nickName = name, gender = 2)) } // step one's draft
        // The page index is zero-based: step one shows count 0 and step four shows count 3 in the
        // tests below, so 1 is step two.
        val a = AppEnv.start(CreateBotActivity::class.java, Intent(AppContext.app, CreateBotActivity::class.java).putExtra("cache_id", id).putExtra("page", 1))
        val step = shown<StepTwoFragment>(a)
        step.binding.etIntro.setText("a cargo pilot over the northern ice")
        // The cost of 5 is what the smart tests read back, as "(5" in the dialog and as a drop of
        // 5 points. With an empty name, the wait compares against "".
        AppEnv.waitFor("cost and draft") { a.viewModel.cost == 5 && a.viewModel.cache.nickName == name }
        return a to step
    }

    /**
     * Looks in the step's child fragment manager, not the activity's. It waits until the dialog's
     * view exists so its binding can be read. The nullable cast turns a missing tag into null
     * instead of throwing.
     */
    private inline fun <reified D : Fragment> dialog(f: Fragment): D {
        AppEnv.waitFor(D::class.java.simpleName) { (f.childFragmentManager.findFragmentByTag(D::class.java.name) as D?)?.view != null }
        return f.childFragmentManager.findFragmentByTag(D::class.java.name) as D
    }

    /**
     * Passes only once the next started intent carries is_smart=true. Peeking leaves the intent
     * queued.
     */
    private fun previewOpened(a: CreateBotActivity) =
        AppEnv.waitFor("preview") { shadowOf(a).peekNextStartedActivity()?.getBooleanExtra("is_smart", false) == true }

    /** J60: the cost is asked (cancel closes, nothing is charged); confirm fills the draft, charges and opens the preview. */
    @Test
    fun smartCreationFromStepTwo() {
        // The balance as loginGuest's refresh read it, before any charge.
        val before = AppEnv.loginGuest("j60-smart").point
        val (a, step) = stepTwo(9201, "Nova")
        AppEnv.tap(step.binding.btnSmart)
        // The cost appears in the dialog's text. The left button cancels.
        dialog<AiCreateDialog>(step).binding.apply { assertTrue(content.text.contains("(5")); AppEnv.tap(left) }
        // Reads the balance back from the server, so the check covers the server and not only the
        // cached user.
        assertEquals(before, runBlocking { UserManager.refreshUserSync() }!!.point)
        AppEnv.tap(step.binding.btnSmart)
        // The right button confirms and starts the request.
        AppEnv.tap(dialog<AiCreateDialog>(step).binding.right)
        previewOpened(a)
        val stored = runBlocking { CreateBotDatabase.dao.getCache(9201) }!!
        // Smart creation leaves exactly one scene, and its id is -1.
        assertEquals(-1, stored.scenarioList.single().scenarioId)
        assertTrue(stored.scenarioList.single().firstMsg.contains("Nova"))
        assertTrue(stored.chatExample.isNotEmpty())
        // Exactly one charge of 5 after the confirm, and none for the earlier cancel.
        assertEquals(before - 5, runBlocking { UserManager.refreshUserSync() }!!.point)
    }

    /** J60: the server refuses a nameless bot, the error dialog's retry runs it again once the name is there. */
    @Test
    fun smartCreationErrorThenRetry() {
        AppEnv.loginGuest("j60-retry")
        // An empty name makes the server refuse, which brings up CreateWrongDialog.
        val (a, step) = stepTwo(9202, "")
        AppEnv.tap(step.binding.btnSmart)
        AppEnv.tap(dialog<AiCreateDialog>(step).binding.right)
        val wrong = dialog<CreateWrongDialog>(step)
        // Only the in-memory draft changes. The retry reads the name from the view model, not from
        // the database.
        a.viewModel.cache.nickName = "Nova" // as step one would hold it
        AppEnv.tap(wrong.binding.tryAgain)
        previewOpened(a)
    }

    /** J60: closing the progress dialog asks whether to stop; stopping leaves the draft unfilled and opens nothing. */
    @Test
    fun smartCreationStopped() {
        AppEnv.loginGuest("j60-stop")
        val (a, step) = stepTwo(9203, "Nova")
        AppEnv.tap(step.binding.btnSmart)
        val confirm = dialog<AiCreateDialog>(step).binding.right
        // Moves the clock past the app's tap-ignoring window, since performClick here bypasses
        // AppEnv.tap, which would do it.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        confirm.performClick() // the request is in flight until the main looper runs again
        // Adds the progress dialog synchronously so it can be found by tag without idling the
        // looper, which would let the request complete.
        step.childFragmentManager.executePendingTransactions()
        (step.childFragmentManager.findFragmentByTag(SmartCreatingDialog::class.java.name) as SmartCreatingDialog).dismiss()
        // Dismissing the progress dialog queues CancelSmartCreateDialog. This makes it present
        // now.
        step.childFragmentManager.executePendingTransactions()
        val stop = step.childFragmentManager.findFragmentByTag(CancelSmartCreateDialog::class.java.name) as CancelSmartCreateDialog
        // Again clears the tap window before the second direct click.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        // Left is the stop choice.
        stop.binding.left.performClick()
        // Gives any late reply a full second to arrive. The asserts below then show it neither
        // opened the preview, raised the error dialog nor filled the scenes.
        AppEnv.settle(1000)
        assertNull(shadowOf(a).peekNextStartedActivity())
        assertNull(step.childFragmentManager.findFragmentByTag(CreateWrongDialog::class.java.name))
        assertTrue(a.viewModel.cache.scenarioList.isEmpty())
    }

    /** J59: step one's rule, the draft kept in create_bot.db, leaving asks (a tall screen fits the stacked layout). */
    @Test
    fun firstStepNeedsNameAndAvatarThenDraftSurvives() {
        AppEnv.loginGuest("j59-wizard")
        // No page extra, so the wizard opens on step one, the ImagePickerDialog.
        val intent = Intent(AppContext.app, CreateBotActivity::class.java).putExtra("cache_id", 9301)
        val a = AppEnv.start(CreateBotActivity::class.java, intent)
        var step: ImagePickerDialog? = null
        // Step one lives in the activity's own fragment manager. The lambda assigns the outer var
        // so the found fragment can be used afterwards.
        AppEnv.waitFor("step one") { step = a.supportFragmentManager.findFragmentByTag(ImagePickerDialog::class.java.name) as ImagePickerDialog?; step?.view != null }
        step!!.binding.etName.setText("Nova")
        // A name without an avatar is refused with the please_complete toast, and the step count
        // stays at 0.
        AppEnv.tap(a.findViewById<android.view.View>(R.id.next)!!)
        assertEquals(a.getString(R.string.please_complete), ShadowToast.getTextOfLatestToast())
        assertEquals(0, a.viewModel.count.value)

        // Sets the avatar directly on the in-memory draft.
        a.viewModel.cache.avatar = "/data/crop/a.png" // what the crop result hands back
        AppEnv.tap(a.findViewById<android.view.View>(R.id.next)!!)
        AppEnv.waitFor("step two") { a.supportFragmentManager.findFragmentByTag(StepTwoFragment::class.java.name)?.isVisible == true }
        // Moving forward wrote the draft's name to the database.
        assertEquals("Nova", runBlocking { CreateBotDatabase.dao.getCache(9301) }!!.nickName)

        // Back on step two asks first, through a CommonDialogBuilder, rather than leaving.
        a.onBackPressedDispatcher.onBackPressed()
        AppEnv.waitFor("leave dialog") { a.supportFragmentManager.fragments.any { it is CommonDialogBuilder } }

        // A new activity with the same cache id reloads the stored name.
        val again = AppEnv.start(CreateBotActivity::class.java, intent)
        AppEnv.waitFor("draft reloaded") { again.viewModel.cache.nickName == "Nova" }
    }

    /** J59: two bots begun from Main's "Create role" (which passes no cache_id) stay two drafts. */
    @Test
    fun twoBotsFromMainStayTwoDrafts() {
        AppEnv.loginGuest("j59-main")
        // Main passes no cache_id, so each CreateBotActivity picks its own botId.
        val main = Screens.start(MainActivity::class.java).get()
        val ids = listOf("Nova", "Vega").map { name ->
            AppEnv.tap(main.findViewById<android.view.View>(R.id.create)!!)
            AppEnv.tap(main.findViewById<android.view.View>(R.id.create_role)!!)
            // Starts the CreateBotActivity that Main sent, skipping other intents queued
            // meanwhile.
            val a = Screens.follow(main, CreateBotActivity::class.java)
            shown<ImagePickerDialog>(a).binding.etName.setText(name)
            a.viewModel.cache.avatar = "/data/crop/a.png"
            AppEnv.tap(a.findViewById<android.view.View>(R.id.next)!!)
            shown<StepTwoFragment>(a)
            // Collects each run's botId for the check below.
            a.viewModel.botId
        }
        // Both names come back in order. Had both runs used one id, the same row would be read
        // twice and give "Vega" twice.
        assertEquals(listOf("Nova", "Vega"), ids.map { runBlocking { CreateBotDatabase.dao.getCache(it) }!!.nickName })
    }

    /**
     * Like dialog, but it looks in the activity's fragment manager and waits for the fragment to
     * be visible, not only for its view.
     */
    private inline fun <reified F : Fragment> shown(a: CreateBotActivity): F {
        AppEnv.waitFor(F::class.java.simpleName) { a.supportFragmentManager.findFragmentByTag(F::class.java.name)?.isVisible == true }
        return a.supportFragmentManager.findFragmentByTag(F::class.java.name) as F
    }

    /** J59: steps two to five forward and back, then the preview; a scene needs a 50-character scenario and a first message. */
    @Test
    fun walksStepsForwardAndBack() {
        AppEnv.loginGuest("j59-steps")
        // Starts on step two (page 1) with no prior draft row.
        val a = AppEnv.start(CreateBotActivity::class.java, Intent(AppContext.app, CreateBotActivity::class.java).putExtra("cache_id", 9302).putExtra("page", 1))
        shown<StepTwoFragment>(a).binding.apply { etIntro.setText("a pilot"); AppEnv.tap(btnNext) }
        shown<StepThreeFragment>(a).binding.apply { etDes.setText("calm"); AppEnv.tap(btnNext) }
        val scenes = shown<StepFourFragment>(a)
        // Step four starts with one scene that has no scenario or first message, so next is
        // refused with missing_info and the count stays 3.
        AppEnv.tap(scenes.binding.btnNext)
        assertEquals(a.getString(R.string.missing_info), ShadowToast.getTextOfLatestToast())
        assertEquals(3, a.viewModel.count.value)
        // Edits the adapter's scene objects directly, as typing would fill them.
        scenes.adapter.scenes[0].apply { scenario = "x".repeat(50); firstMsg = "Hi" }
        a.onBackPressedDispatcher.onBackPressed() // back keeps the edited scenes in the draft
        assertEquals("Hi", a.viewModel.cache.scenarioList.single().firstMsg)
        AppEnv.tap(scenes.binding.btnNext)
        val cards = shown<StepFiveFragment>(a)
        assertFalse(cards.binding.btnNext.isEnabled) // no card yet
        // The step two text is held in the in-memory draft.
        assertEquals("a pilot", a.viewModel.cache.introduction)
        // The step three text has reached the database by the time step five shows.
        assertEquals("calm", runBlocking { CreateBotDatabase.dao.getCache(9302) }!!.description)
        AppEnv.tap(cards.binding.btnBack)
        AppEnv.tap(shown<StepFourFragment>(a).binding.btnNext)
        // updateButtonState must follow the add. Otherwise next stays disabled, as asserted above
        // before any card existed.
        shown<StepFiveFragment>(a).apply { adapter.add(CreateCardInfo(localePath = "/data/crop/c.png")); updateButtonState() } // what the crop result does
        AppEnv.tap(shown<StepFiveFragment>(a).binding.btnNext)
        // The preview is opened for this draft's cache id.
        AppEnv.waitFor("preview") { shadowOf(a).peekNextStartedActivity()?.getIntExtra("cache_id", 0) == 9302 }
    }
}
