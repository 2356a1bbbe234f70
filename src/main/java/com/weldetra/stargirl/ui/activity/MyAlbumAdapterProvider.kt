/*
 * Creates a new album adapter on every invocation.
 */
package com.weldetra.stargirl.ui.activity

import app.ui.adapter.CardPagingAdapter

class MyAlbumAdapterProvider(private val activity: MyAlbumActivity) : () -> CardPagingAdapter {
    override fun invoke(): CardPagingAdapter = CardPagingAdapter()
}
