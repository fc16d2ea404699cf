/*
 * Writes a fresh set of demand rows, then rebuilds the cache's demand list from the whole table,
 * giving each demand the favicon address of its root domain.
 */
package app.coupons.sync

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.coupons.model.Demand
import app.data.dao.DemandDaoImpl
import app.data.dao.DemandQueryCallable
import app.data.dao.DemandReplaceLambda
import app.data.entity.DemandEntity

/**
 * Replaces the stored demands, then refreshes the cache's demands from the table.
 */
internal class DemandsLoader(
    private val repository: CouponCache,
    private val demands: List<DemandEntity>
) : suspend () -> Unit {
    override suspend fun invoke() {
        // Uses the cache's one lazily built DAO, cast to the implementation whose database the
        // read below needs.
        val dao = repository.demandDao.value as DemandDaoImpl
        DemandReplaceLambda(dao, demands)()
        val stored = CoroutinesRoom.execute(
            dao.__db,
            false,
            DemandQueryCallable(dao, RoomSQLiteQuery.acquire("SELECT * FROM demand", 0))
        )
        // The list is cleared only after the replace and the read succeed, so a failure in either
        // leaves the old demands in place.
        repository.demands.clear()
        repository.demands.addAll(
            stored.map {
                Demand(
                    redirectUrl = it.redirectUrl,
                    rootDomain = it.rootDomain,
                    countryCode = it.countryCode,
                    brandImageUrl = CouponCache.brandImageUrl(it.rootDomain),
                    snoozeTime = it.snoozeTime,
                    snoozeCount = it.snoozeCount
                )
            }
        )
    }
}
