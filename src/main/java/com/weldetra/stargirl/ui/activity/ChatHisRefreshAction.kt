/*
 * Function object that refreshes ChatHisActivity's paging adapter when invoked.
 */
package com.weldetra.stargirl.ui.activity

class ChatHisRefreshAction(private val activity: ChatHisActivity) : () -> Unit {
    override fun invoke() {
        activity.getPagingAdapter().refresh()
    }
}
