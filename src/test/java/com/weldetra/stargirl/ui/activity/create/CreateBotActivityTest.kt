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
import com.weldetra.stargirl.ui.activity.tap
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import app.viewmodel.CreateBotViewModel
import com.weldetra.stargirl.database.create.CreateBotDatabase
import com.weldetra.stargirl.database.create.CreateJalroRex
import com.weldetra.stargirl.ui.activity.roomInvalidationService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testenv.AppEnv

/** J60: smart creation through the wizard's view model against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class CreateBotActivityTest {
    @Test
    fun smartCreationFillsTheDraftAndCharges() {
        val before = AppEnv.loginGuest("j60-smart").point
        roomInvalidationService()
        val vm = CreateBotViewModel(9201)
        vm.cache = CreateJalroRex(cacheId = 9201, nickName = "Nova", gender = 2, introduction = "a pilot")
        AppEnv.waitFor("cost") { vm.costState.value == 5 }
        var result: Boolean? = null
        val watch = CoroutineScope(Dispatchers.Unconfined).launch { vm.resultEvents.collect { result = it } }
        vm.smartCreate()
        AppEnv.waitFor("smart result") { result != null }
        watch.cancel()
        assertEquals(true, result)
        val stored = runBlocking { CreateBotDatabase.dao.getCache(9201) }!!
        assertEquals(-1, stored.scenarioList.single().scenarioId)
        assertTrue(stored.scenarioList.single().firstMsg.contains("Nova"))
        assertTrue(stored.chatExample.isNotEmpty())
        assertEquals(before - 5, runBlocking { UserManager.refreshUserSync() }!!.point)
    }

    /** J59: step one's rule, the draft kept in create_bot.db, leaving asks (a tall screen fits the stacked layout). */
    @Test
    @Config(qualifiers = "w400dp-h2400dp")
    fun firstStepNeedsNameAndAvatarThenDraftSurvives() {
        AppEnv.loginGuest("j59-wizard")
        roomInvalidationService()
        val intent = Intent(AppContext.app, CreateBotActivity::class.java).putExtra("cache_id", 9301)
        val a = AppEnv.start(CreateBotActivity::class.java, intent)
        var step: ImagePickerDialog? = null
        AppEnv.waitFor("step one") { step = a.supportFragmentManager.findFragmentByTag(ImagePickerDialog::class.java.name) as ImagePickerDialog?; step?.view != null }
        step!!.binding.etName.setText("Nova")
        tap(a, R.id.next)
        assertEquals(a.getString(R.string.please_complete), ShadowToast.getTextOfLatestToast())
        assertEquals(0, a.viewModel.count.value)

        a.viewModel.cache.avatar = "/data/crop/a.png" // what the crop result hands back
        tap(a, R.id.next)
        AppEnv.waitFor("step two") { a.supportFragmentManager.findFragmentByTag(StepTwoFragment::class.java.name)?.isVisible == true }
        assertEquals("Nova", runBlocking { CreateBotDatabase.dao.getCache(9301) }!!.nickName)

        a.onBackPressedDispatcher.onBackPressed()
        AppEnv.waitFor("leave dialog") { a.supportFragmentManager.fragments.any { it is CommonDialogBuilder } }

        val again = AppEnv.start(CreateBotActivity::class.java, intent)
        AppEnv.waitFor("draft reloaded") { again.viewModel.cache.nickName == "Nova" }
    }

    private inline fun <reified F : Fragment> shown(a: CreateBotActivity): F {
        AppEnv.waitFor(F::class.java.simpleName) { a.supportFragmentManager.findFragmentByTag(F::class.java.name)?.isVisible == true }
        return a.supportFragmentManager.findFragmentByTag(F::class.java.name) as F
    }

    private fun press(v: android.view.View) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
        v.performClick()
    }

    /** J59: steps two to five forward and back, then the preview; a scene needs a 50-character scenario and a first message. */
    @Test
    @Config(qualifiers = "w400dp-h2400dp")
    fun walksStepsForwardAndBack() {
        AppEnv.loginGuest("j59-steps")
        roomInvalidationService()
        val a = AppEnv.start(CreateBotActivity::class.java, Intent(AppContext.app, CreateBotActivity::class.java).putExtra("cache_id", 9302).putExtra("page", 1))
        shown<StepTwoFragment>(a).binding.apply { etIntro.setText("a pilot"); press(btnNext) }
        shown<StepThreeFragment>(a).binding.apply { etDes.setText("calm"); press(btnNext) }
        val scenes = shown<StepFourFragment>(a)
        press(scenes.binding.btnNext)
        assertEquals(a.getString(R.string.missing_info), ShadowToast.getTextOfLatestToast())
        assertEquals(3, a.viewModel.count.value)
        scenes.adapter.scenes[0].apply { scenario = "x".repeat(50); firstMsg = "Hi" }
        press(scenes.binding.btnNext)
        val cards = shown<StepFiveFragment>(a)
        assertEquals("a pilot", a.viewModel.cache.introduction)
        assertEquals("calm", runBlocking { CreateBotDatabase.dao.getCache(9302) }!!.description)
        press(cards.binding.btnBack)
        press(shown<StepFourFragment>(a).binding.btnNext)
        shown<StepFiveFragment>(a).apply { adapter.add(CreateCardInfo(localePath = "/data/crop/c.png")); updateButtonState() } // what the crop result does
        press(shown<StepFiveFragment>(a).binding.btnNext)
        AppEnv.waitFor("preview") { org.robolectric.Shadows.shadowOf(a).peekNextStartedActivity()?.getIntExtra("cache_id", 0) == 9302 }
    }
}
