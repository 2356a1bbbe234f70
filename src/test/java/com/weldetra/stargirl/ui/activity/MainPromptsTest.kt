/*
 * Follows the main screen's start-up prompts in sequence: the 18+ gate, the daily check-in, the
 * lifetime offer and then the notification permission request. Each prompt records today's date as
 * it shows, and the test then confirms that a second start on the same day shows none of them.
 * `freeTierGuest` clears every date and flag the prompts read. The `shown` helper polls for the
 * newest dialog that is still live, since a dismissed dialog can stay in the fragment list for a
 * while.
 */
package com.weldetra.stargirl.ui.activity

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.view.View
import app.base.BaseDialog
import app.core.AppContext
import app.dialog.DailyCheckDialog
import app.dialog.LifetimeDialog
import app.dialog.Must18Dialog
import app.internal.AppFormats
import app.net.ApiProvider
import app.prefs.LocalData
import app.user.UserManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testenv.AppEnv

/** J9: the start-up prompts of the main screen, in their order and once a day. */
@RunWith(RobolectricTestRunner::class)
class MainPromptsTest {
    @After
    fun close() = Screens.closeAll()

    @Test
    fun promptsRunInOrderThenNotOnTheSameDay() {
        // This runs before the screen starts, so the prompts see cleared dates and the loaded
        // lifetime offer.
        freeTierGuest("prompts-order")
        val main = Screens.start(MainActivity::class.java).get()
        val must18 = shown(main) as Must18Dialog
        AppEnv.tap(must18.requireView().findViewById<View>(com.aboutai.startgirl2025.R.id.agree_button)!!)
        assertTrue(LocalData.agree18)
        // The check-in dialog appears only after the 18+ agreement. Showing it stores today's key
        // in `checkInDate`.
        val check = shown(main) as DailyCheckDialog
        assertEquals(AppFormats.todayKey(), LocalData.checkInDate)
        check.dismiss()
        // The lifetime dialog follows the check-in dismissal and stores today's key in
        // `showLifetimeDate`.
        val lifetime = shown(main) as LifetimeDialog
        assertEquals(AppFormats.todayKey(), LocalData.showLifetimeDate)
        lifetime.dismiss()
        AppEnv.settle()
        // Once the dialogs are gone, the screen asks only for `POST_NOTIFICATIONS`, because
        // notifications were switched off in setup.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(main).lastRequestedPermission?.requestedPermissions?.single())

        // On a second start the same day, every date already holds today's key and `agree18` is
        // true, so no `BaseDialog` is attached.
        val again = Screens.start(MainActivity::class.java).get()
        AppEnv.settle()
        assertTrue(again.supportFragmentManager.fragments.none { it is BaseDialog<*> })
    }

    private fun freeTierGuest(id: String) {
        AppEnv.loginGuest(id)
        runBlocking { LocalData.setSystemInfo(ApiProvider.mainApi.getSystemConfig(emptyMap()).data) }
        LocalData.setLocaleNsfw(true)
        LocalData.agree18 = false
        // The empty dates and the false `showInPermission` make every prompt due today.
        LocalData.setCheckInDate("")
        LocalData.showLifetimeDate = ""
        LocalData.showInPermission = false
        UserManager.initLifetimeConfig()
        // The lifetime dialog is asserted later, so the test waits until `initLifetimeConfig` has
        // filled both the config and the price.
        AppEnv.waitFor("lifetime offer") { LocalData.lifetimeConfig.isNotEmpty() && LocalData.lifetimePrice != null }
        val nm = AppContext.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notifications are disabled on the shadow manager so that the permission request becomes
        // the last prompt.
        shadowOf(nm).setNotificationsEnabled(false)
    }

    private fun shown(main: MainActivity): BaseDialog<*> {
        var dialog: BaseDialog<*>? = null
        AppEnv.waitFor("a prompt") {
            // Takes the last dialog that is attached and not being removed, which skips one just
            // dismissed whose removal is still pending.
            dialog = main.supportFragmentManager.fragments.filterIsInstance<BaseDialog<*>>().lastOrNull { it.isAdded && !it.isRemoving }
            dialog != null
        }
        return dialog!!
    }
}
