/*
 * Each periodic run refreshes the location and then waits for a full sync. Sync failures are
 * handled inside the cache's scope, so the run reports success once the sync ends.
 */
package app.quabeza.sdk.internal.data.network

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import network.LocationFinderLazy
import network.SyncServiceLazy

/**
 * The periodic work LocationSyncScheduler builds: a fresh location, then a sync.
 */
class LocationSyncWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        LocationFinderLazy().requestLocation()
        SyncServiceLazy().sync().join()
        return Result.success()
    }
}
