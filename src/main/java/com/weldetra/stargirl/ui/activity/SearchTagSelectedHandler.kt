/*
 * Stores the chosen tag on the search activity before starting a tag search.
 */
package com.weldetra.stargirl.ui.activity

import com.weldetra.stargirl.data.ChatbotTag

class SearchTagSelectedHandler(private val activity: SearchActivity) : Function1<ChatbotTag, Unit> {
    override fun invoke(selectedTag: ChatbotTag) {
        activity.selectedTag = selectedTag
        activity.startTagSearch()
    }
}
