/*
 * Holds one chat scenario for a role as decoded from JSON by Moshi. firstMsg is the only nullable
 * field.
 */
package com.weldetra.stargirl.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatScene(
    @Json(name = "first_message")
    val firstMsg: String? = "",
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "is_unlock")
    val isUnLock: Boolean = false,
    @Json(name = "point")
    val point: Int = 0,
    @Json(name = "role_id")
    val roleId: String = "",
    @Json(name = "scenario")
    val scenario: String = "",
    @Json(name = "sort")
    val sort: Int = 0,
    @Json(name = "type")
    val type: Int = 0
) {
    /**
     * Exposes the same value as isUnLock under a second spelling.
     */
    val isUnlock: Boolean get() = isUnLock
}
