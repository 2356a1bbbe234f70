/*
 * Paging source factory returning a new MsgCenterPagingSource of MsgCenterActivity on each call.
 */
package com.weldetra.stargirl.ui.activity

class MsgCenterAdapterFactory(private val activity: MsgCenterActivity) : () -> androidx.paging.PagingSource<Int, com.weldetra.stargirl.data.MsgCenter> {
    override fun invoke(): androidx.paging.PagingSource<Int, com.weldetra.stargirl.data.MsgCenter> {
        return activity.MsgCenterPagingSource()
    }
}
