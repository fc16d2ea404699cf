package network;

import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;

import app.quabeza.sdk.internal.data.network.LocationSyncWorker;

import java.util.concurrent.TimeUnit;

/**
 * Builds the periodic work request for {@link LocationSyncWorker}.
 */
public abstract class LocationSyncScheduler {

    /**
     * Builds a request that runs LocationSyncWorker every 24 hours
     * while a network connection is available.
     *
     * @return periodic [PeriodicWorkRequest] instance
     */
    public static PeriodicWorkRequest buildRequest() {
        // CONNECTED accepts any network, metered included; runs wait while the device is offline.
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();
        // The 24-hour period sets at most one run per window, not an exact time. Building does not
        // schedule anything; the request must be enqueued with WorkManager.
        return new PeriodicWorkRequest.Builder(
                        LocationSyncWorker.class,
                        24L,
                        TimeUnit.HOURS)
                .setConstraints(constraints)
                .build();
    }
}
