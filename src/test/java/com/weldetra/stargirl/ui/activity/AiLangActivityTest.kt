package com.weldetra.stargirl.ui.activity

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.prefs.LocalData
import com.aboutai.startgirl2025.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import testenv.AppEnv
import java.time.Duration

/** J19: the AI reply language picker (a tall screen fits its stacked layout). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class AiLangActivityTest {
    private fun row(rv: RecyclerView, text: String): View {
        var v: View? = null
        AppEnv.waitFor("row $text") { v = (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { AppEnv.viewWithText(it, text) != null }; v != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        return v!!
    }

    @Test
    fun letterIndexAndChoiceStored() {
        AppEnv.loginGuest("j19-lang")
        val a = AppEnv.start(AiLangActivity::class.java)
        assertTrue(row(a.binding.letterRecyclerView, "F").performClick())
        AppEnv.settle()
        assertEquals("F", a.binding.tipText.text.toString())
        assertTrue(row(a.binding.recyclerView, "French").performClick())
        assertEquals("French", a.binding.langNameText.text.toString())
        tap(a, R.id.save)
        assertTrue(a.isFinishing)
        assertEquals("fr", LocalData.language.code)
        assertTrue(LocalData.prefs.getString("ai_lang", "")!!.contains("\"fr\""))
    }
}
