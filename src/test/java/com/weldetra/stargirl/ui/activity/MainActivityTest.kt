/*
 * Drives the main screen through one long scenario: the tab buttons, the create overlay, a `page`
 * extra delivered as a new intent, and back-to-exit. Each step relies on the state the one before
 * it left, so reordering the steps changes what the later assertions see. `Screens` starts the
 * activity and closes it after the test.
 */
package com.weldetra.stargirl.ui.activity

import android.content.Intent
import android.view.View
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.ui.activity.aiimg.AiImageActivity
import com.weldetra.stargirl.ui.activity.create.CreateBotActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testenv.AppEnv

/** J8: the main shell's tabs, create overlay, page extra and back-to-exit. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @After
    fun close() = Screens.closeAll()

    @Test
    fun tabsCreateMenuPageExtraAndBackTwice() {
        AppEnv.loginGuest("main-shell")
        // `setup()` inside `Screens.start` runs the screen up to resumed. `settle` then lets its
        // start-up work finish before the first assertions.
        val controller = Screens.start(MainActivity::class.java)
        val main = controller.get()
        AppEnv.settle()
        assertFalse(main.binding.createImage.isShown)
        // With no `page` extra the pager opens on item 1, the same item the discover button
        // selects.
        assertEquals(1, main.binding.pager.currentItem)
        // The list ends on discover, so discover is still the checked tab when the create overlay
        // is checked later.
        listOf(R.id.home to 0, R.id.message to 2, R.id.mine to 3, R.id.discover to 1).forEach { (id, page) ->
            AppEnv.tap(main.findViewById<View>(id)!!)
            assertEquals(page, main.binding.pager.currentItem)
        }
        AppEnv.tap(main.findViewById<View>(R.id.create)!!)
        assertEquals(View.VISIBLE, main.binding.createLayout.visibility)
        assertTrue(main.binding.createImage.isShown)
        AppEnv.tap(main.findViewById<View>(R.id.create_role)!!)
        // Robolectric's `nextStartedActivity` takes the intent off its queue, so the check after
        // the second create tap sees only the AI image start.
        assertEquals(CreateBotActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        assertEquals(View.GONE, main.binding.createLayout.visibility)
        assertTrue(main.binding.discover.isChecked)
        // Create is tapped again because choosing create_role hid the overlay.
        AppEnv.tap(main.findViewById<View>(R.id.create)!!)
        AppEnv.tap(main.findViewById<View>(R.id.create_image)!!)
        assertEquals(AiImageActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)

        // `newIntent` delivers the extra to the running instance. Extra 2 moves the pager to item
        // 2 and checks the message tab, just as tapping it would.
        controller.newIntent(Intent(main, MainActivity::class.java).putExtra("page", 2))
        assertEquals(2, main.binding.pager.currentItem)
        assertTrue(main.binding.message.isChecked)

        // The first back press only shows the again_to_exit toast and leaves the task in place.
        // The second press moves the task to the back.
        main.onBackPressedDispatcher.onBackPressed()
        assertEquals(main.getString(R.string.again_to_exit), ShadowToast.getTextOfLatestToast())
        assertFalse(shadowOf(main).isTaskMovedToBack)
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(shadowOf(main).isTaskMovedToBack)
    }
}
