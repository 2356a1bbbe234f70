/*
 * Function object that stores the chosen language on AiLangActivity and shows its name in the
 * label.
 */
package com.weldetra.stargirl.ui.activity

import com.weldetra.stargirl.data.LanguageItem

class AiLangSelectCallback(private val activity: AiLangActivity) : (LanguageItem) -> Unit {
    override fun invoke(select: LanguageItem) {
        activity.selectedItem = select
        activity.binding.langNameText.text = activity.selectedItem.name
    }
}
