package com.weldetra.stargirl.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Envelope of every API response: code 1 is success, msg is shown on errors, data is nullable.
 */
@JsonClass(generateAdapter = true)
data class NetResponse<T>(
    @Json(name = "code") val code: Int,
    @Json(name = "data") val data: T? = null,
    @Json(name = "time") val time: String,
    @Json(name = "msg") val msg: String = ""
)
