package com.weldetra.stargirl.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 *
 * @param allCardNum all_card_num
 * @param discount discount
 * @param unlockAllOldPrice unlock_all_old_price
 * @param unlockAllPrice unlock_all_price
 * @param unlockCardNum unlock_card_num
 */
@JsonClass(generateAdapter = true)
data class CardInfo(
    @Json(name = "all_card_num")
    val allCardNum: Int = 0,
    @Json(name = "discount")
    val discount: Double = 0.0,
    @Json(name = "unlock_all_old_price")
    val unlockAllOldPrice: Int = 0,
    @Json(name = "unlock_all_price")
    val unlockAllPrice: Int = 0,
    @Json(name = "unlock_card_num")
    val unlockCardNum: Int = 0
)
