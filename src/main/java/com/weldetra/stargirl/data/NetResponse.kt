package com.weldetra.stargirl.data

import com.squareup.moshi.JsonClass

/**
 * Envelope of every server response; NetResponseJsonAdapter reads it.
 */
@JsonClass(generateAdapter = true)
data class NetResponse<T>(val code: Int, val data: T? = null, val time: String, val msg: String = "")
