package com.weldetra.stargirl.data

import com.squareup.moshi.Json

/**
 * Update prompt from SystemInfo.guid_detail: up 1 shows UpgradeDialog, mup 0 lets the user close
 * it; upDetail holds its text (des), button label (bt) and link (ll).
 */
data class UpdateInfo(
    @Json(name = "up") val up: Int = 0,
    @Json(name = "mup") val mup: Int = 0,
    @Json(name = "up_detail") val upDetail: UpdateDetail? = null,
)

data class UpdateDetail(
    @Json(name = "des") val des: String = "",
    @Json(name = "bt") val bt: String = "",
    @Json(name = "ll") val ll: String = "",
)
