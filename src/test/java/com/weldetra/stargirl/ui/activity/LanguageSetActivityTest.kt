/*
 * Checks that choosing a language stores it both in memory and in preferences, and restarts Main
 * with a cleared task in that locale. The @After resets both stores and the JVM default locale so
 * later tests run in US English.
 */
package com.weldetra.stargirl.ui.activity

import android.content.Intent
import android.os.Looper
import app.prefs.LocalData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testenv.AppEnv
import java.time.Duration
import java.util.Locale

/** J45: the chosen app language is stored and Main restarts in it. */
@RunWith(RobolectricTestRunner::class)
class LanguageSetActivityTest {
    @After
    fun backToDefault() {
        Screens.closeAll()
        LocalData.setLanguage = ""
        LocalData.prefs.edit().remove("set_language").commit()
        Locale.setDefault(Locale.US)
    }

    @Test
    fun chosenLanguageIsStoredAndMainRestartsInIt() {
        AppEnv.loginGuest("language-set")
        val screen = Screens.start(LanguageSetActivity::class.java).get()
        // One second of main-looper time lets the list bind its rows before row 1 is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Row 1 is expected to be Spanish. check() fails the test if the row had no click
        // listener.
        check(screen.binding.showList.findViewHolderForAdapterPosition(1)!!.itemView.performClick())
        assertEquals("Spanish", LocalData.setLanguage)
        assertEquals("Spanish", LocalData.prefs.getString("set_language", ""))
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        // Masking with CLEAR_TASK tests that flag alone, whatever other flags the intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
        val main = Screens.start(MainActivity::class.java, next).get()
        // The restarted Main must resolve its resources in the es locale.
        assertEquals("es", main.resources.configuration.locales[0].language)
    }
}
