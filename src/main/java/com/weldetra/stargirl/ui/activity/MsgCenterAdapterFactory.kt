/*
 * Factory function returning a new MessageAdapter from MsgCenterActivity on each call.
 */
package com.weldetra.stargirl.ui.activity

class MsgCenterAdapterFactory(private val activity: MsgCenterActivity) : () -> Any {
    override fun invoke(): Any {
        return activity.MessageAdapter()
    }
}
