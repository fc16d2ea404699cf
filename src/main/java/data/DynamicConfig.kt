/*
 * Holds a campaign id plus refresh and popup snooze periods in milliseconds.
 */
package data

data class DynamicConfig(
    val campaignId: String,
    val dataRefreshPeriodMillis: Long,
    val popupSnoozeTimeMillis: Long,
)
