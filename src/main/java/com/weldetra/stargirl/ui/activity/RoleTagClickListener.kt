/*
 * Opens SearchActivity in tag-search mode for a clicked role tag. It sets tag_search to true and
 * passes a ChatbotTag built from the tag's id, tagId and tagName under role_tag.
 */
package com.weldetra.stargirl.ui.activity

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import com.weldetra.stargirl.bean.RoleTag
import com.weldetra.stargirl.data.ChatbotTag

class RoleTagClickListener(private val activity: ChatbotActivity, private val tag: RoleTag) : Function1<View, Unit> {
    override fun invoke(it: View) {
        val intent = Intent(activity, SearchActivity::class.java)
        val extras = bundleOf(
            Pair("tag_search", true),
            Pair("role_tag", ChatbotTag(tag.id, tag.tagId, tag.tagName))
        )
        intent.putExtras(extras)
        activity.startActivity(intent)
    }
}
