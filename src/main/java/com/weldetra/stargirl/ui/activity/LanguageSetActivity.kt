/*
 * Language chooser: lists language string resources and marks the saved language as selected. The
 * saved language is found by name in LanguageMaps.indexByName. That position is used as the
 * selected row of an adapter filled from LanguageMaps.stringResByName.
 */
package com.weldetra.stargirl.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.view.WindowInsetsControllerCompat
import app.base.BaseActivity
import app.base.BaseAdapter
import app.click.onClick
import app.locale.LanguageMaps
import app.prefs.LocalData
import app.viewmodel.UiActionLambda
import com.weldetra.stargirl.databinding.ActivityLanguageSetBinding
import com.weldetra.stargirl.databinding.ItemLanguageSetBinding

/**
 * Language chooser; highlights the currently saved language.
 */
class LanguageSetActivity : BaseActivity<ActivityLanguageSetBinding>() {

    /**
     * Created lazily on its first use in setupScreen.
     */
    val adapter: LanguageAdapter by lazy { LanguageAdapter() }

    override fun setupScreen(savedInstanceState: Bundle?) {
        with(window) {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
            WindowInsetsControllerCompat(this, decorView).isAppearanceLightStatusBars = true
        }

        binding.imgBack.onClick(UiActionLambda(this, 5))

        binding.showList.adapter = adapter
        // Items are string resource ids, in the iteration order of the map's values.
        adapter.setItems(LanguageMaps.stringResByName.values.toList())

        val savedLang = LocalData.setLanguage
        // The highlight is only correct if indexByName's positions match the order of
        // stringResByName.values. Gives -1 when no key equals the saved language.
        val found = LanguageMaps.indexByName.entries.find { it.key == savedLang }?.value ?: -1
        // Unknown or unset language falls back to row 0, for example a saved name missing from the
        // map highlights the first item.
        val index = if (found != -1) found else 0
        adapter.selectedPosition = index
        // Needed because selectedPosition changed after setItems, and rows already bound would
        // keep the old highlight.
        adapter.notifyDataSetChanged()

        adapter.itemClickListener = LanguageSelectHandler(this)
    }

    class LanguageAdapter : BaseAdapter<Int, ItemLanguageSetBinding>() {
        /**
         * Row drawn as selected, compared against each position in bindItem. Changing it only
         * shows after a rebind.
         */
        var selectedPosition = 0

        override fun bindItem(holder: BindingViewHolder, item: Int, position: Int) {
            val resId = item
            val b = holder.binding
            b.txtLanguage.setText(resId)
            // Sets the view's selected state, which drives any state_selected styling.
            b.txtLanguage.setSelected(position == selectedPosition)
        }
    }
}
