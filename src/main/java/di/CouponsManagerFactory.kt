package di

import androidx.work.PeriodicWorkRequest
import network.LocationSyncScheduler

object CouponsManagerFactory : () -> PeriodicWorkRequest {
    override fun invoke(): PeriodicWorkRequest = LocationSyncScheduler.buildRequest()
}
