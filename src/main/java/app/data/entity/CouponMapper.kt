/*
 * Converts a stored coupon record into the app's Coupon model.
 */
package app.data.entity

import app.coupons.model.Coupon

/**
 * Copies each field across one to one, adds the caller's brandImageUrl, and turns the country-code
 * Set into a List in the Set's iteration order.
 */
fun CouponEntity.toCoupon(brandImageUrl: String) = Coupon(
    id = id,
    code = code,
    endDate = endDate,
    startDate = startDate,
    clickUrl = clickUrl,
    brandDomain = brandDomain,
    isHomepageCoupon = isHomepageCoupon,
    brandImageUrl = brandImageUrl,
    description = description,
    snoozeTime = snoozeTime,
    validCountriesCodes = validCountriesCodes.toList(),
)
