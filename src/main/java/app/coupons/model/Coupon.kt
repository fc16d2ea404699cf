/*
 * Immutable coupon value; data-class equality over every field lets the snooze code find and
 * remove cached coupons by value.
 */
package app.coupons.model

import java.time.LocalDateTime

data class Coupon(
    val id: String,
    val code: String,
    val endDate: LocalDateTime,
    val startDate: LocalDateTime,
    val clickUrl: String,
    val brandDomain: String,
    val isHomepageCoupon: Boolean,
    val brandImageUrl: String,
    val description: String,
    val snoozeTime: LocalDateTime?,
    val validCountriesCodes: List<String>,
)
