/*
 * Carries a redirect URL, root domain and country code read from snake_case JSON keys.
 */
package model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only countryCode accepts a JSON null.
 */
@Serializable
@SerialName("app.quabeza.sdk.internal.data.network.model.DemandDto")
internal data class DemandDto(
    @SerialName("redirect_url")
    val redirectUrl: String,
    @SerialName("root_domain")
    val rootDomain: String,
    @SerialName("country_code")
    val countryCode: String?
)
