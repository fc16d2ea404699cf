/*
 * Two fixed retention lengths, fourteen and ninety days, computed once when the object loads.
 */
package app.coupons.model

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

object RetentionPeriods {

    /**
     * Both values are Kotlin Duration values, not plain day counts.
     */
    val shortRetention: Duration = 14.toDuration(DurationUnit.DAYS)

    val longRetention: Duration = 90.toDuration(DurationUnit.DAYS)
}
