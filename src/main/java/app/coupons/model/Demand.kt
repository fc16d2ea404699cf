/*
 * Immutable demand value; equality over all six fields lets snoozing remove cached copies.
 */
package app.coupons.model

import java.time.LocalDateTime

data class Demand(
    val redirectUrl: String,
    val rootDomain: String,
    val countryCode: String?,
    val brandImageUrl: String,
    val snoozeTime: LocalDateTime?,
    val snoozeCount: Int,
)
