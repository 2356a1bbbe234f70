/*
 * Creates a new inner MyAlbumAdapter of the held activity on every invocation.
 */
package com.weldetra.stargirl.ui.activity

class MyAlbumAdapterProvider(private val activity: MyAlbumActivity) : () -> MyAlbumActivity.MyAlbumAdapter {
    override fun invoke(): MyAlbumActivity.MyAlbumAdapter = activity.MyAlbumAdapter()
}
