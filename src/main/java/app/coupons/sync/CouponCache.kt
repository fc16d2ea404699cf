/*
 * Keeps the SDK's in-memory coupons and demands in step with the coupon and demand tables. sync,
 * snoozeCoupon and snoozeDemand each launch a lambda that receives this cache and works on its
 * lists, DAOs and listener. All of these jobs run on the IO dispatcher in one supervised scope.
 * The lists are copy-on-write, so readers can iterate while a job replaces their contents.
 */
package app.coupons.sync

import androidx.room.CoroutinesRoom
import androidx.room.Room
import androidx.room.RoomSQLiteQuery
import app.coupons.model.Coupon
import app.coupons.model.Demand
import app.data.dao.CouponDao
import app.data.dao.CouponDaoImpl
import app.data.dao.CouponQueryCallable
import app.data.dao.CouponReplaceLambda
import app.data.dao.DemandDao
import app.data.entity.CouponEntity
import app.data.entity.toCoupon
import app.quabeza.sdk.internal.data.local.SaversLeagueDatabase
import app.quabeza.sdk.internal.data.local.SaversLeagueDatabase_Impl
import di.ServiceLocator
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import network.ApiClient
import network.ApiServiceLazy
import tracking.UserSettings

/**
 * The SDK's coupons and demands: fetched from the coupon service, stored in the database and
 * kept here for the host's listener.
 */
class CouponCache {
    val coupons: MutableList<Coupon> = CopyOnWriteArrayList()
    val demands: MutableList<Demand> = CopyOnWriteArrayList()

    /**
     * Built on first access from ServiceLocator.context, so the context has to be set before any
     * DAO is touched.
     */
    val database = lazy {
        Room.databaseBuilder(ServiceLocator.context, SaversLeagueDatabase::class.java, "savers_league.db")
            .build() as SaversLeagueDatabase_Impl
    }
    val couponDao: Lazy<CouponDao> = lazy { database.value.couponDao() }
    val demandDao: Lazy<DemandDao> = lazy { database.value.demandDao() }

    /**
     * Set by the host; held weakly so the cache never keeps the host's listener alive.
     */
    var listener: WeakReference<CouponsUpdateListener>? = null

    val api: ApiClient = ApiServiceLazy()
    internal val sdkConfig: UserSettings = ServiceLocator.getUserSettings()

    /**
     * With a SupervisorJob one failed job does not cancel the scope, so later launches still run;
     * failures go to RepoExceptionHandler, not to the caller.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO + RepoExceptionHandler(CoroutineExceptionHandler))

    fun sync(): Job = scope.launch { SyncLambda(this@CouponCache)() }

    fun snoozeCoupon(coupon: Coupon): Job = scope.launch { SnoozeCouponsLambda(this@CouponCache, coupon)() }

    fun snoozeDemand(demand: Demand): Job = scope.launch { SnoozeDemandsLambda(this@CouponCache, demand)() }

    /**
     * Both fetches finish before anything is written, so a failure in either leaves the table and
     * the list untouched; each DTO is tagged with the homepage flag of the request that returned
     * it.
     */
    internal suspend fun loadCoupons() {
        val countryCode = sdkConfig.countryCode
        val entities = listOf(true, false).flatMap { homepage ->
            api.fetchPromo(countryCode, homepage).data.map {
                CouponEntity(
                    it.id, homepage, it.code, it.endDate, it.startDate, it.clickUrl,
                    it.brandDomain, it.description, it.validCountriesCodes.toSet(), null
                )
            }
        }
        val dao = couponDao.value as CouponDaoImpl
        CouponReplaceLambda(dao, entities)()
        // Rebuilds the list from every stored row, not from the fetched entities, so the list
        // mirrors the table.
        val stored = CoroutinesRoom.execute(
            dao.__db,
            false,
            CouponQueryCallable(dao, RoomSQLiteQuery.acquire("SELECT * FROM coupon", 0))
        )
        coupons.clear()
        coupons.addAll(stored.map { it.toCoupon(brandImageUrl(it.brandDomain)) })
        listener?.get()?.onCouponsUpdated(coupons.toList())
    }

    internal suspend fun loadDemands() {
        // A null country code is passed on as an empty string.
        SaveDemandsLambda(this, sdkConfig.countryCode.orEmpty())()
    }

    companion object {
        /**
         * The brand's image is the icon its own site serves.
         */
        fun brandImageUrl(domain: String) = "https://$domain/favicon.ico"
    }
}
