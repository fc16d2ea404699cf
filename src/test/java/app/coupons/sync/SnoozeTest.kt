/*
 * Checks snoozing and replacing against the Room tables without any network. Coupons and demands
 * are seeded through the replace lambdas, the cache's lists are filled by hand where needed, and
 * results are read back with raw SQL. The last test installs triggers that make every insert fail,
 * showing that a failed replace keeps the old rows.
 */
package app.coupons.sync

import app.coupons.model.Demand
import app.data.dao.CouponDaoImpl
import app.data.dao.CouponReplaceLambda
import app.data.dao.DemandDaoImpl
import app.data.dao.DemandReplaceLambda
import app.data.entity.CouponEntity
import app.data.entity.DemandEntity
import app.data.entity.toCoupon
import di.ServiceLocator
import java.lang.ref.WeakReference
import java.time.LocalDateTime
import kotlinx.coroutines.runBlocking
import network.SyncServiceLazy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SnoozeTest {
    private lateinit var cache: CouponCache

    @Before
    fun setUp() {
        ServiceLocator.context = RuntimeEnvironment.getApplication()
        cache = SyncServiceLazy()
    }

    /**
     * Returns every row as a list of column strings, with SQL NULL as null, so whole rows can be
     * compared.
     */
    private fun rows(sql: String): List<List<String?>> =
        cache.database.value.openHelper.readableDatabase.query(sql).use { c ->
            generateSequence { if (c.moveToNext()) (0 until c.columnCount).map { c.getString(it) } else null }.toList()
        }

    /**
     * All coupons built here are non-homepage, valid in us and have a null last field; only the id
     * and the brand vary.
     */
    private fun coupon(id: String, brand: String) = CouponEntity(
        id, false, "CODE-$id", LocalDateTime.of(2027, 1, 1, 0, 0), LocalDateTime.of(2026, 1, 1, 0, 0),
        "https://$brand/c", brand, "deal $id", setOf("us"), null
    )

    @Test
    fun snoozingACouponSnoozesEveryCouponOfItsBrandOnly() {
        val entities = listOf(coupon("1", "a.example"), coupon("2", "a.example"), coupon("3", "b.example"))
        // The table and the cache's list are seeded separately, since no sync runs here.
        runBlocking { CouponReplaceLambda(cache.couponDao.value as CouponDaoImpl, entities)() }
        cache.coupons.clear()
        cache.coupons.addAll(entities.map { it.toCoupon(CouponCache.brandImageUrl(it.brandDomain)) })
        val received = mutableListOf<List<*>>()
        val listener = CouponsUpdateListener { received.add(it) }
        cache.listener = WeakReference(listener)

        // Snoozing coupon 1 of a.example must also snooze 2, which shares its brand, and leave 3
        // of b.example alone; rows are ordered by id, so indices 0 to 2 are ids 1 to 3.
        runBlocking { cache.snoozeCoupon(cache.coupons.first()).join() }
        val snoozed = rows("SELECT id, snooze_time FROM coupon ORDER BY id")
        assertNotNull(snoozed[0][1])
        assertNotNull(snoozed[1][1])
        assertNull(snoozed[2][1])
        assertEquals(setOf("1", "2"), cache.coupons.filter { it.snoozeTime != null }.map { it.id }.toSet())
        // The listener gets the whole list of three, not only the snoozed brand.
        assertEquals(3, received.single().size)

        // a brand with no stored row: nothing changes, nothing thrown
        runBlocking { cache.snoozeCoupon(coupon("9", "c.example").toCoupon("")).join() }
        assertEquals(snoozed, rows("SELECT id, snooze_time FROM coupon ORDER BY id"))
    }

    @Test
    fun snoozingADemandCountsUpForItsRootDomainOnly() {
        val entities = listOf(
            DemandEntity(0, "https://a.example/r", "a.example", "us", null, 0),
            DemandEntity(0, "https://b.example/r", "b.example", null, null, 0)
        )
        runBlocking { DemandReplaceLambda(cache.demandDao.value as DemandDaoImpl, entities)() }
        // The demand carries snoozeCount 2 although the stored row has 0, so a stored 3 shows that
        // the count comes from the argument.
        val demand = Demand("https://a.example/r", "a.example", "us", "", null, 2)

        runBlocking { cache.snoozeDemand(demand).join() }
        val stored = rows("SELECT root_domain, snooze_count, snooze_time FROM demand ORDER BY root_domain")
        assertEquals(listOf("a.example", "3"), stored[0].take(2))
        assertNotNull(stored[0][2])
        // b.example keeps count 0 and a null snooze time.
        assertEquals(listOf("b.example", "0", null), stored[1])
    }

    @Test
    fun aReplaceWhoseInsertFailsKeepsTheStoredRows() {
        val couponDao = cache.couponDao.value as CouponDaoImpl
        val demandDao = cache.demandDao.value as DemandDaoImpl
        runBlocking { CouponReplaceLambda(couponDao, listOf(coupon("1", "a.example")))() }
        runBlocking { DemandReplaceLambda(demandDao, listOf(DemandEntity(0, "https://a.example/r", "a.example", "us", null, 0)))() }
        // every later insert fails, as on a full disk
        val db = cache.database.value.openHelper.writableDatabase
        // Each trigger aborts any insert into its table, so a replace's delete has to roll back
        // with its failed insert.
        db.execSQL("CREATE TRIGGER no_coupon BEFORE INSERT ON coupon BEGIN SELECT RAISE(ABORT, 'full'); END")
        db.execSQL("CREATE TRIGGER no_demand BEFORE INSERT ON demand BEGIN SELECT RAISE(ABORT, 'full'); END")

        assertTrue(runCatching { runBlocking { CouponReplaceLambda(couponDao, listOf(coupon("2", "b.example")))() } }.isFailure)
        assertTrue(runCatching { runBlocking { DemandReplaceLambda(demandDao, listOf(DemandEntity(0, "https://b.example/r", "b.example", null, null, 0)))() } }.isFailure)
        // The earlier single rows survive both failed replaces.
        assertEquals(listOf(listOf("1")), rows("SELECT id FROM coupon"))
        assertEquals(listOf(listOf("a.example")), rows("SELECT root_domain FROM demand"))
    }
}
