/*
 * Immutable, kotlinx-serializable record of one coupon's identifiers, code, description and URLs.
 */
package app.quabeza.sdk.external

import kotlinx.serialization.Serializable

/**
 * Only thumbnailUrl accepts null, and no property has a default value.
 */
@Serializable
data class ExternalCoupon(
    val id: String,
    val name: String,
    val code: String,
    val description: String,
    val baseDomain: String,
    val redirectUrl: String,
    val thumbnailUrl: String?,
)
