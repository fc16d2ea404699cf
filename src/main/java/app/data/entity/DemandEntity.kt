/*
 * Immutable demand record; countryCode and snoozeTime may be null, snoozeCount may not.
 */
package app.data.entity

import java.time.LocalDateTime

data class DemandEntity(
    val id: Int,
    val redirectUrl: String,
    val rootDomain: String,
    val countryCode: String?,
    val snoozeTime: LocalDateTime?,
    val snoozeCount: Int,
)
