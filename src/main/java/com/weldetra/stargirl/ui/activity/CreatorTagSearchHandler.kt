/*
 * Opens SearchActivity in tag-search mode when a chatbot tag on the creator screen is tapped.
 */
package com.weldetra.stargirl.ui.activity

import android.content.Intent
import androidx.core.os.bundleOf
import com.weldetra.stargirl.data.ChatbotTag

internal class CreatorTagSearchHandler(private val activity: CreatorActivity) : (ChatbotTag) -> Unit {
    override fun invoke(tag: ChatbotTag) {
        // The tag object goes in as role_tag, so ChatbotTag must be a type that bundleOf accepts,
        // such as Parcelable or Serializable.
        val opts = bundleOf("tag_search" to true, "role_tag" to tag)
        val intent = Intent(activity, SearchActivity::class.java).apply {
            putExtras(opts)
        }
        activity.startActivity(intent)
    }
}
