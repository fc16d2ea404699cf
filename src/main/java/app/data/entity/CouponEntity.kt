/*
 * Immutable coupon record with a nullable snoozeTime and country codes kept as a Set; toCoupon in
 * CouponMapper turns it into a Coupon.
 */
package app.data.entity

import java.time.LocalDateTime

data class CouponEntity(
    val id: String,
    val isHomepageCoupon: Boolean,
    val code: String,
    val endDate: LocalDateTime,
    val startDate: LocalDateTime,
    val clickUrl: String,
    val brandDomain: String,
    val description: String,
    val validCountriesCodes: Set<String>,
    val snoozeTime: LocalDateTime?,
)
