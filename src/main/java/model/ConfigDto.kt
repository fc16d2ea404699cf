/*
 * Holds the campaign id and two timing values, read from snake_case JSON keys.
 */
package model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConfigDto(
    @SerialName("campaign_id") val campaignId: String,
    @SerialName("data_refresh_period") val dataRefreshPeriodMillis: Long,
    @SerialName("popup_snooze_time") val popupSnoozeTimeMillis: Long
)
