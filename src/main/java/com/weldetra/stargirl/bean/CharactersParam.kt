/*
 * A mutable data class that groups a RoleCache, flags, counters, scene strings and an optional
 * Product, all with defaults.
 */
package com.weldetra.stargirl.bean

import com.weldetra.stargirl.cache.role.RoleCache
import com.squareup.moshi.Json

data class CharactersParam(
    var botInfo: RoleCache = RoleCache(),
    var photoEnable: Boolean = false,
    var intimacyValue: Int = 0,
    var chatCount: Int = 0,
    var scenario: String = "",
    var defaultScene: String = "",
    var firstPay: Boolean = false,
    var product: Product? = null,
) {
    /**
     * Because it is declared in the body, this property is left out of equals, hashCode, copy and
     * toString, and Moshi is told to ignore it.
     */
    @Json(ignore = true)
    var isRefreshed: Boolean = false
}
