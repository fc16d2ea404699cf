package location

import android.Manifest
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import di.ServiceLocator
import java.io.IOException
import java.util.Locale
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import network.LocationFinderLazy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** Answers the SDK's geocoder lookups with what the test sets. */
@Implements(Geocoder::class)
class AnsweringGeocoder {
    companion object {
        var answer: List<Address> = emptyList()
        var failure: IOException? = null
        val lookupThreads = LinkedBlockingQueue<Thread>()
    }

    @Implementation
    protected fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> {
        lookupThreads.add(Thread.currentThread())
        failure?.let { throw it }
        return answer.take(maxResults)
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AnsweringGeocoder::class])
class LocationFinderTest {

    @Test
    fun aFixBecomesTheLowerCaseCountryCode() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        ServiceLocator.context = app
        val manager = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        val settings = ServiceLocator.getUserSettings()
        val idle = { shadowOf(Looper.getMainLooper()).idle() }
        fun fix(provider: String) {
            manager.simulateLocation(Location(provider).apply { latitude = 52.5; longitude = 13.4 })
            idle()
            // the lookup runs off the main thread; wait for it to end
            val lookup = AnsweringGeocoder.lookupThreads.poll(5, TimeUnit.SECONDS)!!
            assertNotSame(Thread.currentThread(), lookup)
            lookup.join()
        }

        // both providers off: nothing is requested
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        manager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        LocationFinderLazy().requestLocation()
        idle()
        assertTrue(manager.locationUpdateListeners.isEmpty())

        // GPS is asked first; the listener answers one fix and removes itself
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        manager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        AnsweringGeocoder.answer = listOf(Address(Locale.ROOT).apply { countryCode = "DE" })
        LocationFinderLazy().requestLocation()
        idle()
        assertEquals(1, manager.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size)
        fix(LocationManager.GPS_PROVIDER)
        assertEquals("de", settings.countryCode)
        assertTrue(manager.locationUpdateListeners.isEmpty())

        // a failing geocoder keeps the old address
        AnsweringGeocoder.failure = IOException("no network")
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        LocationFinderLazy().requestLocation()
        idle()
        fix(LocationManager.NETWORK_PROVIDER)
        assertEquals("de", settings.countryCode)
    }
}
