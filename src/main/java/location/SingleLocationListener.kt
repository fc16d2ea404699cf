/*
 * Takes one location fix, unregisters itself, then turns the fix into at most one Address on a
 * worker thread and hands it to LocationFinder.
 */
package location

import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.util.Log
import java.util.Locale
import kotlin.concurrent.thread

class SingleLocationListener(
    private val locationManager: LocationManager,
    private val finder: LocationFinder
) : LocationListener {
    override fun onLocationChanged(location: Location) {
        // Removed first so later fixes start no further geocoding threads.
        locationManager.removeUpdates(this)
        val geocoder =
            Geocoder(finder.getContext(), Locale.getDefault())
        // The lookup may wait on the network, so it runs off the main thread.
        thread {
            try {
                val address =
                    geocoder.getFromLocation(location.latitude, location.longitude, 1)
                        ?.firstOrNull()
                // A null or empty result leaves the finder's earlier address in place.
                if (address != null) {
                    finder.setLastAddress(address)
                }
            } catch (e: Exception) {
                Log.e("[SLC]", "Something went wrong while decoding location", e)
            }
        }
    }
}
