package app.quabeza.sdk.external

import CouponService
import android.content.Context
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.coupons.sync.CouponsUpdateListener
import app.quabeza.sdk.R
import data.DynamicConfig
import di.ServiceLocator
import java.io.File
import java.lang.ref.WeakReference
import kotlinx.coroutines.runBlocking
import network.SyncServiceLazy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SdkStartTest {

    @Test
    fun startFetchesTheConfigSchedulesTheWorkAndSyncs() {
        val data = File.createTempFile("coupons", ".txt").apply {
            writeText(
                """
                client|host-app|secret|camp-7|5000|6000
                coupon|camp-7|true|h1|HOME|2026-01-01T00:00:00.000000|2027-01-01T00:00:00.000000|https://a.example/c|a.example|Home deal|us
                demand|camp-7|https://a.example/r|a.example|
                """.trimIndent()
            )
        }
        val server = CouponService.start(data.toPath(), 0)
        try {
            System.setProperty("sdk.api.url", "http://127.0.0.1:${server.address.port}")
            val context: Context = RuntimeEnvironment.getApplication()
            WorkManagerTestInitHelper.initializeTestWorkManager(context)
            // the host registers its listener on the SDK's cache
            ServiceLocator.context = context
            val received = mutableListOf<List<*>>()
            val listener = CouponsUpdateListener { received.add(it) }
            SyncServiceLazy().listener = WeakReference(listener)
            val settings = ServiceLocator.getUserSettings()

            // a token the service does not know: no configuration, no sync
            runBlocking { CouponsSdkFacade.start(context, "host-app", "wrong", R.drawable.access_1).join() }
            assertNull(settings.dynamicConfig)
            assertTrue(received.isEmpty())
            assertTrue(SyncServiceLazy().coupons.isEmpty())

            runBlocking { CouponsSdkFacade.start(context, "host-app", "secret", R.drawable.access_1).join() }
            assertEquals(DynamicConfig("camp-7", 5000, 6000), settings.dynamicConfig)
            assertEquals(R.drawable.access_1, settings.logoRes)
            assertNotNull(settings.preferences.getString("installation_id", null))
            assertEquals(listOf("h1"), received.single().map { (it as app.coupons.model.Coupon).id })
            val work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("location_sync").get().single()
            assertEquals(WorkInfo.State.ENQUEUED, work.state)

            // the periodic worker, run once by WorkManager, syncs again
            val driver = WorkManagerTestInitHelper.getTestDriver(context)!!
            driver.setAllConstraintsMet(work.id)
            driver.setPeriodDelayMet(work.id)
            val deadline = System.currentTimeMillis() + 10_000
            while (received.size < 2 && System.currentTimeMillis() < deadline) Thread.sleep(20)
            assertEquals(2, received.size)
        } finally {
            server.stop(0)
        }
    }
}
