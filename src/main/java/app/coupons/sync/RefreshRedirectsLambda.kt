package app.coupons.sync

import androidx.room.CoroutinesRoom
import app.coupons.model.Demand
import app.data.dao.DemandDaoImpl
import app.data.dao.UpdateDemandSnoozeCallable
import java.time.LocalDateTime

internal class RefreshRedirectsLambda(private val repository: CouponCache, private val redirect: Demand) {
    suspend operator fun invoke() {
        // Refreshes every cached demand sharing this root domain, setting timeFetched to now and
        // keeping each snoozeCount.
        val demandsForBrand = repository.demands.filter { it.rootDomain == redirect.rootDomain }.toSet()
        repository.demands.removeAll(demandsForBrand)
        repository.demands.addAll(
            demandsForBrand.map {
                Demand(
                    redirectUrl = it.redirectUrl,
                    rootDomain = it.rootDomain,
                    countryCode = it.countryCode,
                    brandImageUrl = it.brandImageUrl,
                    timeFetched = LocalDateTime.now(),
                    snoozeCount = it.snoozeCount
                )
            }
        )
        val demandDao = repository.demandDao.value as DemandDaoImpl
        // The stored snooze count becomes the given redirect's count plus one, while the cached
        // copies keep their counts.
        CoroutinesRoom.execute(
            demandDao.__db,
            true,
            UpdateDemandSnoozeCallable(
                demandDao,
                LocalDateTime.now(),
                redirect.snoozeCount + 1,
                redirect.rootDomain
            )
        )
    }
}
