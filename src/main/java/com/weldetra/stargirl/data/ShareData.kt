/*
 * Maps the keys invite_code, invite_uid, invite_user_code, share_content and status to properties,
 * each falling back to empty or zero when the key is missing.
 */
package com.weldetra.stargirl.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShareData(
    @Json(name = "invite_code") val inviteCode: String = "",
    @Json(name = "invite_uid") val inviteUid: Int = 0,
    @Json(name = "invite_user_code") val inviteUserCode: String = "",
    @Json(name = "share_content") val shareContent: String = "",
    @Json(name = "status") val status: Int = 0
)
