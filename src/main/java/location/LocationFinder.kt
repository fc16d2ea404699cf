/*
 * Finds the device's address once: requestLocation picks an enabled provider, preferring GPS over
 * network, and registers a SingleLocationListener on the main looper. That listener geocodes the
 * first fix on a worker thread and stores it through setLastAddress, which callers read with
 * getLastAddress. The volatile lastAddress is the state the two threads share.
 */
package location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Address
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import android.util.Log

class LocationFinder(private val context: Context) {

    /**
     * Lets SingleLocationListener build its Geocoder from this same context.
     */
    fun getContext(): Context {
        return context
    }

    /**
     * Null until a geocoded address arrives. It is written by SingleLocationListener's geocoding
     * thread.
     */
    @Volatile
    private var lastAddress: Address? = null

    @SuppressLint("MissingPermission")
    fun requestLocation() {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val isGpsProviderEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val isNetworkProviderEnabled =
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        // With both providers off, nothing is requested and lastAddress keeps its earlier value.
        if (isGpsProviderEnabled || isNetworkProviderEnabled) {
            val providerToUse =
                if (isGpsProviderEnabled) LocationManager.GPS_PROVIDER else LocationManager.NETWORK_PROVIDER
            val singleLocationListener = SingleLocationListener(locationManager, this)

            val handler = Handler(Looper.getMainLooper())
            // Posted to the main looper because requestLocationUpdates without a Looper argument
            // delivers callbacks on the calling thread's Looper.
            handler.post {
                requestSingleUpdate(locationManager, providerToUse, singleLocationListener)
            }
        }
    }

    companion object {
        @SuppressLint("MissingPermission")
        private fun requestSingleUpdate(
            locationManager: LocationManager,
            providerToUse: String,
            locationListener: SingleLocationListener
        ) {
            // Zero time and distance deliver the first fix at once; the listener then unregisters
            // itself.
            val minTimeMs = 0L
            val minDistanceM = 0.0f
            try {
                locationManager.requestLocationUpdates(
                    providerToUse,
                    minTimeMs,
                    minDistanceM,
                    locationListener
                )
            } catch (e: Exception) {
                // A SecurityException from a missing location permission is caught here and only
                // logged.
                Log.e("[SLC]", "Something went wrong while fetching location", e)
            }
        }
    }

    /**
     * Gets the last Address if any.
     * */
    fun getLastAddress(): Address? {
        return this.lastAddress
    }

    /**
     * Sets the last Address given by the Geocoder.
     * */
    fun setLastAddress(newLastAddress: Address?) {
        this.lastAddress = newLastAddress
    }
}
