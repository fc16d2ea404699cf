/*
 * Holds one coupon as read from or written to JSON with kotlinx.serialization, mapping snake_case
 * keys to properties; both dates go through TimestampSerializer, so an unreadable date becomes the
 * current time instead of failing decoding.
 */
package model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.time.LocalDateTime

/**
 * The explicit serial name sets the type name in the descriptor, separate from this class's own
 * package.
 */
@Serializable
@SerialName("app.quabeza.sdk.internal.data.network.model.CouponDto")
internal data class CouponDto(
    @SerialName("id")
    val id: String,
    @SerialName("code")
    val code: String,
    @SerialName("end_date")
    @Serializable(with = TimestampSerializer::class)
    val endDate: LocalDateTime,
    @SerialName("start_date")
    @Serializable(with = TimestampSerializer::class)
    val startDate: LocalDateTime,
    @SerialName("click_url")
    val clickUrl: String,
    @SerialName("brand_domain")
    val brandDomain: String,
    @SerialName("description")
    val description: String,
    @SerialName("valid_countries")
    val validCountriesCodes: List<String>
)
