/*
 * Applies a language picked from the list: maps the chosen id back to a language name, stores it
 * in memory and in preferences, moves the list's selection, then restarts MainActivity in a new
 * task.
 */
package com.weldetra.stargirl.ui.activity

import android.content.Intent
import androidx.core.content.edit
import app.locale.LanguageMaps
import app.prefs.LocalData

/** Persist the chosen language and restart into a fresh task. */
internal class LanguageSelectHandler(private val activity: LanguageSetActivity) : (Int, Int) -> Unit {
    override fun invoke(pos: Int, langId: Int) {
        val selected = langId
        // This reverse lookup takes the first name whose mapped index equals langId; with no
        // match, lang becomes an empty string and is still saved.
        val lang = LanguageMaps.indexByName.entries.firstOrNull {
            selected == it.value // Int==Int
        }?.key ?: ""
        val code = LanguageMaps.languageCodeOf(lang)

        LocalData.setLanguage = lang
        LocalData.prefs.edit {
            putString("set_language", lang)
        }

        val adapter = activity.adapter
        adapter.selectedPosition = langId
        adapter.notifyDataSetChanged()

        Intent(activity, MainActivity::class.java)
            .apply {
                // CLEAR_TASK works only together with NEW_TASK; with both set, the task's existing
                // activities are cleared before MainActivity starts.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            .let(activity::startActivity)
    }
}
