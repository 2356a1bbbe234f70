/*
 * Picks the language the AI replies in. Every language of LanguageMaps.codeByName is listed by
 * name under its initial letter; tapping a letter of the side index scrolls to it and shows the
 * letter for a moment. Save stores the choice as LocalData.language (prefs ai_lang).
 */
package com.weldetra.stargirl.ui.activity

import android.os.Bundle
import android.view.View
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.aiimage.model.LanguageRow
import app.base.BaseActivity
import app.click.onClick
import app.json.MoshiProvider
import app.locale.LanguageMaps
import app.prefs.LocalData
import app.ui.adapter.LanguageAdapter
import app.ui.async.showLetterTip
import com.weldetra.stargirl.data.LanguageItem
import com.weldetra.stargirl.databinding.ActivityAiLangBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AiLangActivity : BaseActivity<ActivityAiLangBinding>() {

    var selectedItem: LanguageItem = LocalData.language

    private var tipJob: Job? = null

    override fun setupScreen(savedInstanceState: Bundle?) {
        binding.langNameText.text = selectedItem.name
        val rows = ArrayList<LanguageRow>()
        LanguageMaps.codeByName.entries.sortedBy { it.key }.groupBy { it.key.take(1) }.forEach { (letter, languages) ->
            rows.add(LanguageRow.Letter(letter))
            languages.forEach { rows.add(LanguageRow.Language(it.value, it.key)) }
        }
        val adapter = LanguageAdapter(selectedItem.code, AiLangSelectCallback(this))
        adapter.setItems(rows)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        val letterAdapter = LetterAdapter()
        letterAdapter.setItems(rows.filterIsInstance<LanguageRow.Letter>().map { it.letter })
        letterAdapter.itemClickListener = { letter, _ ->
            val position = rows.indexOfFirst { it is LanguageRow.Letter && it.letter == letter }
            (binding.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
            binding.tipText.text = letter
            binding.tipText.alpha = 1f
            binding.tipText.visibility = View.VISIBLE
            tipJob?.cancel()
            tipJob = lifecycleScope.launch { showLetterTip() }
        }
        binding.letterRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.letterRecyclerView.adapter = letterAdapter

        binding.saveButton.onClick {
            LocalData.language = selectedItem
            LocalData.prefs.edit {
                putString("ai_lang", MoshiProvider.get().adapter(LanguageItem::class.java).toJson(selectedItem))
            }
            finish()
        }
    }
}
