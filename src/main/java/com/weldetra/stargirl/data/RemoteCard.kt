/*
 * Immutable model of a JSON object with four String and five Int properties, whose keys are
 * renamed through @Json; RemoteCardJsonAdapter uses these non-null defaults for any key missing
 * from the input.
 */
package com.weldetra.stargirl.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteCard(
    @Json(name = "c_time")
    val cTime: String = "",
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "img_detail")
    val imgDetail: String = "",
    @Json(name = "img_url")
    val imgUrl: String = "",
    @Json(name = "intimacy_value")
    val intimacyValue: Int = 0,
    @Json(name = "point")
    val point: Int = 0,
    @Json(name = "role_id")
    val roleId: Int = 0,
    @Json(name = "status")
    val status: Int = 0,
    @Json(name = "u_time")
    val uTime: String = ""
)
