/*
 * Builds a fresh periodic location sync request through LocationSyncScheduler on each call.
 */
package di

import androidx.work.PeriodicWorkRequest
import network.LocationSyncScheduler

object LocationSyncRequestFactory : () -> PeriodicWorkRequest {
    override fun invoke(): PeriodicWorkRequest = LocationSyncScheduler.buildRequest()
}
