package tracking

import di.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TrackingIdGeneratorTest {

    @Test
    fun installationIdIsMadeOnceAndAStoredAdIdKept() {
        ServiceLocator.context = RuntimeEnvironment.getApplication()
        val settings = ServiceLocator.getUserSettings()
        TrackingIdGenerator(settings).generate()
        val installationId = settings.preferences.getString("installation_id", null)
        assertNotNull(installationId)
        TrackingIdGenerator(settings).generate()
        assertEquals(installationId, settings.preferences.getString("installation_id", null))

        settings.preferences.edit().clear().putString("ad_id", "ad-1").commit()
        TrackingIdGenerator(settings).generate()
        assertEquals("ad-1", settings.preferences.getString("ad_id", null))
        assertNull(settings.preferences.getString("installation_id", null))
    }
}
