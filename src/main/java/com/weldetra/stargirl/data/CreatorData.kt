/*
 * Bundles a creator's role list of chatbots with their user info, each taking a default when
 * absent.
 */
package com.weldetra.stargirl.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreatorData(
    @Json(name = "role_list") val roleList: List<Chatbot> = emptyList(),
    @Json(name = "user_info") val userInfo: CreatorInfo = CreatorInfo()
)
