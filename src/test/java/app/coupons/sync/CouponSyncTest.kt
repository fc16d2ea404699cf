/*
 * Runs real syncs against a local coupon service fed from a temporary data file, and checks both
 * the Room tables and the cache's lists. One test walks through three syncs in order: located in
 * the US, then in Germany, then with a campaign the service does not know. Each step depends on
 * the state the previous one left.
 */
package app.coupons.sync

import CouponService
import android.location.Address
import org.robolectric.RuntimeEnvironment
import data.DynamicConfig
import di.ServiceLocator
import java.io.File
import java.lang.ref.WeakReference
import java.util.Locale
import kotlinx.coroutines.runBlocking
import network.LocationFinderLazy
import network.SyncServiceLazy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class CouponSyncTest {

    @Test
    fun syncStoresCouponsAndDemandsOfTheCountryAndReplacesThem() {
        // The data holds three coupons and three demands under campaign camp. h1 is the homepage
        // coupon for us, n1 is valid in us and de, and n2 only in de; the demands are for us, no
        // country and de.
        val data = File.createTempFile("coupons", ".txt").apply {
            writeText(
                """
                client|id|token|camp|1000|2000
                coupon|camp|true|h1|HOME|2026-01-01T00:00:00.000000|2027-01-01T00:00:00.000000|https://a.example/c|a.example|Home deal|us
                coupon|camp|false|n1|NORM|2026-01-01T00:00:00.000000|2027-01-01T00:00:00.000000|https://b.example/c|b.example|Normal deal|us,de
                coupon|camp|false|n2|DEONLY|2026-01-01T00:00:00.000000|2027-01-01T00:00:00.000000|https://c.example/c|c.example|German deal|de
                demand|camp|https://a.example/r|a.example|us
                demand|camp|https://b.example/r|b.example|
                demand|camp|https://c.example/r|c.example|de
                """.trimIndent()
            )
        }
        // Port 0 lets the service pick a free port, which the URL below reads back from its
        // address.
        val server = CouponService.start(data.toPath(), 0)
        try {
            System.setProperty("sdk.api.url", "http://127.0.0.1:${server.address.port}")
            ServiceLocator.context = RuntimeEnvironment.getApplication()
            // The campaign has to match the data's camp, or the service rejects the fetch, as the
            // last step shows.
            ServiceLocator.getUserSettings().dynamicConfig = DynamicConfig("camp", 1000, 2000)
            val received = mutableListOf<List<*>>()
            val listener = CouponsUpdateListener { received.add(it) }
            val cache = SyncServiceLazy()
            // The listener is held weakly, so the local val keeps it alive for the whole test.
            cache.listener = WeakReference(listener)

            locateIn("US")
            // In the US, n2 is excluded because it is valid only in de.
            runBlocking { cache.sync().join() }
            assertEquals(listOf("h1", "n1"), column(cache, "SELECT id FROM coupon ORDER BY id"))
            assertEquals(setOf("h1", "n1"), cache.coupons.map { it.id }.toSet())
            assertTrue(cache.coupons.single { it.id == "h1" }.isHomepageCoupon)
            assertEquals("https://a.example/favicon.ico", cache.coupons.single { it.id == "h1" }.brandImageUrl)
            // Exactly one listener call per successful sync, carrying the whole list.
            assertEquals(setOf("h1", "n1"), received.single().map { (it as app.coupons.model.Coupon).id }.toSet())
            // the German demand is dropped by the country filter, the one without a country kept
            assertEquals(listOf("a.example", "b.example"), column(cache, "SELECT root_domain FROM demand ORDER BY root_domain"))
            assertEquals(setOf("a.example", "b.example"), cache.demands.map { it.rootDomain }.toSet())

            // a second sync replaces what the first stored
            locateIn("DE")
            runBlocking { cache.sync().join() }
            // In Germany, h1 drops out and n2 comes in, and the replace leaves no US-only rows
            // behind.
            assertEquals(listOf("n1", "n2"), column(cache, "SELECT id FROM coupon ORDER BY id"))
            assertEquals(listOf("b.example", "c.example"), column(cache, "SELECT root_domain FROM demand ORDER BY root_domain"))
            assertEquals(2, received.size)

            // an unknown campaign fails the fetch: logged, nothing thrown, rows kept
            ServiceLocator.getUserSettings().dynamicConfig = DynamicConfig("gone", 1000, 2000)
            // Clearing the log first means the assertion below can only match this sync's failure.
            ShadowLog.clear()
            runBlocking { cache.sync().join() }
            assertEquals(listOf("n1", "n2"), column(cache, "SELECT id FROM coupon ORDER BY id"))
            // The failed sync never reaches the listener, so the count stays at two.
            assertEquals(2, received.size)
            assertTrue(ShadowLog.getLogsForTag("[SLC]").any { it.msg == "Something went wrong while doing repo ops" })
        } finally {
            server.stop(0)
        }
    }

    private fun locateIn(country: String) =
        LocationFinderLazy().setLastAddress(Address(Locale.ROOT).apply { countryCode = country })

    private fun column(cache: CouponCache, sql: String): List<String> =
        cache.database.value.openHelper.readableDatabase.query(sql).use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
        }
}
