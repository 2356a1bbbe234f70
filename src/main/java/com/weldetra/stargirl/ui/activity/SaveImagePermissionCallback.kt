/*
 * Permission-result callback shared by two screens; [kind] selects the screen: 10 saves the
 * shown moment image in ConversationActivity, 11 in GenMomentActivity, once storage access is
 * granted.
 */
package com.weldetra.stargirl.ui.activity

import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import app.ktx.launchLoading

class SaveImagePermissionCallback(
        val target: Any?,
        val kind: Int
) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(value: Boolean) {
        val owner = target
        when (kind){
            10 -> {
                owner as ConversationActivity
                if (value) {
                    val items = owner.momentImages.items
                    val position = owner.binding.viewPager2.currentItem
                    // getOrNull guards against a page index outside the list; for example,
                    // currentItem 3 with two items gives null, and no download starts.
                    val item = items.getOrNull(position)
                    if (item != null) {
                        launchLoading(owner.lifecycleScope) {
                            app.ui.async.ConversationDownloadJob(owner, item)()
                        }
                    }
                }
                return
            }
            else -> {
                owner as GenMomentActivity
                if (value) {
                    val items = owner.adapter.items
                    val position = owner.binding.viewPager2.currentItem
                    val item = items.getOrNull(position)
                    if (item != null) {
                        launchLoading(owner.lifecycleScope) {
                            app.ui.async.GenMomentDownloadJob(owner, item)()
                        }
                    }
                }
                return
            }
        }
    }
}
