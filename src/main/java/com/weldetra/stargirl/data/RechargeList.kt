/*
 * Immutable model of one JSON object. Each @Json annotation maps a snake_case key to a property,
 * and every property has a non-null default that RechargeListJsonAdapter falls back on when that
 * key is absent.
 */
package com.weldetra.stargirl.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RechargeList(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "act_title")
    val actTitle: String = "",
    @Json(name = "act_subtitle")
    val act_subtitle: String = "",
    @Json(name = "act_des")
    val act_des: String = "",
    @Json(name = "gift_num")
    val gift_num: Int = 0,
    @Json(name = "participate_num")
    val participate_num: Int = 0,
    @Json(name = "pic_url")
    val pic_url: String = "",
    @Json(name = "icon_url")
    val icon_url: String = "",
    @Json(name = "product_list")
    val product_list: List<ProductBean> = listOf()
)
