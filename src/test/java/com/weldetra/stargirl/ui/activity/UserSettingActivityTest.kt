/*
 * A Robolectric test of profile editing. It opens MainActivity, switches to the Mine tab, follows
 * its edit button into UserSettingActivity, and edits the name, gender and avatar. After saving,
 * it checks that the screen finished, that the Mine header shows the new name, and what LocalData
 * holds. Screens are closed after the test.
 */
package com.weldetra.stargirl.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.view.isVisible
import app.mycard.FeedbackFragment
import com.aboutai.startgirl2025.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testenv.AppEnv
import java.io.File

/** J40: the profile is edited from the Mine tab, uploaded and saved, and the Mine header shows it. */
@RunWith(RobolectricTestRunner::class)
class UserSettingActivityTest {
    // Destroyed so their user listeners don't outlive the test.
    @After
    fun close() = Screens.closeAll()

    /**
     * Starts the screen through Screens so the After hook closes it. An intent can be passed to
     * open a screen exactly as another one started it.
     */
    private fun <A : Activity> open(type: Class<A>, intent: Intent? = null): A =
        Screens.start(type, intent).get()

    @Test
    fun editedProfileIsSavedAndShownOnMine() {
        AppEnv.loginGuest("profile-edit")
        val main = open(MainActivity::class.java)
        main.findViewById<View>(R.id.mine)!!.performClick()
        AppEnv.settle()
        // The Mine tab is the only FeedbackFragment once the tab is selected.
        val mine = main.supportFragmentManager.fragments.filterIsInstance<FeedbackFragment>().single()
        // Drains earlier started intents so the next one is the edit screen's.
        while (shadowOf(main).nextStartedActivity != null) Unit
        AppEnv.tap(mine.binding.txtEditInfo)
        val screen = open(UserSettingActivity::class.java, shadowOf(main).nextStartedActivity)
        AppEnv.waitFor("name suggestions") { screen.binding.icRandom.isVisible }

        // A blank name keeps save disabled.
        screen.binding.etNickname.setText("   ")
        AppEnv.settle()
        assertFalse(screen.binding.save.isEnabled)
        // The random button picks a name from the screen's items and enables save.
        AppEnv.tap(screen.binding.icRandom)
        val name = screen.binding.etNickname.text.toString()
        assertTrue(name in screen.items)
        assertTrue(screen.binding.save.isEnabled)
        AppEnv.tap(screen.binding.female)
        // Choosing female shows the add-avatar row.
        assertTrue(screen.binding.llAdd.height > 0)
        AppEnv.tap(screen.binding.llAdd)
        val avatar = File.createTempFile("avatar", ".png").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        // The picker's own intent is answered with a small temp file as the chosen image.
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(avatar)))
        AppEnv.tap(screen.binding.save)

        // Finishing the screen marks the end of the upload and save.
        AppEnv.waitFor("the save") { screen.isFinishing }
        AppEnv.waitFor("the Mine header") { mine.binding.txtNickName.text.toString() == name }
        val saved = app.prefs.LocalData.userInfo!!
        // Gender 2 is what the female choice stores. The uploaded avatar is kept as an http
        // address, not the local file.
        assertEquals(2, saved.gender)
        assertTrue(saved.headImg, saved.headImg.startsWith("http"))
    }
}
