/*
 * Snoozes all demands of one root domain, first in the cache's demand list and then in the demand
 * table, and notifies no listener. As with coupons, the snoozed copies move to the end of the
 * list.
 */
package app.coupons.sync

import androidx.room.CoroutinesRoom
import app.coupons.model.Demand
import app.data.dao.DemandDaoImpl
import app.data.dao.UpdateDemandSnoozeCallable
import java.time.LocalDateTime

internal class SnoozeDemandsLambda(private val repository: CouponCache, private val demand: Demand) {
    suspend operator fun invoke() {
        // Snoozes every cached demand sharing this root domain, setting snoozeTime to now and
        // keeping each snoozeCount.
        val demandsForBrand = repository.demands.filter { it.rootDomain == demand.rootDomain }.toSet()
        // Only the rootDomain and snoozeCount of the given demand are read.
        repository.demands.removeAll(demandsForBrand)
        repository.demands.addAll(
            demandsForBrand.map {
                Demand(
                    redirectUrl = it.redirectUrl,
                    rootDomain = it.rootDomain,
                    countryCode = it.countryCode,
                    brandImageUrl = it.brandImageUrl,
                    snoozeTime = LocalDateTime.now(),
                    snoozeCount = it.snoozeCount
                )
            }
        )
        // For a demand with snoozeCount 2 the stored count becomes 3, whatever the row held
        // before.
        val demandDao = repository.demandDao.value as DemandDaoImpl
        // The stored snooze count becomes the given demand's count plus one, while the cached
        // copies keep their counts.
        CoroutinesRoom.execute(
            demandDao.__db,
            true,
            UpdateDemandSnoozeCallable(
                demandDao,
                LocalDateTime.now(),
                demand.snoozeCount + 1,
                demand.rootDomain
            )
        )
    }
}
