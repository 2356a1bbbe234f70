/*
 * Function object that refreshes ChatHisActivity's paging adapter, reloading its data.
 */
package com.weldetra.stargirl.ui.activity

class ChatHisReloadAction(private val activity: ChatHisActivity) : () -> Unit {
    override fun invoke() {
        activity.getPagingAdapter().refresh()
    }
}
