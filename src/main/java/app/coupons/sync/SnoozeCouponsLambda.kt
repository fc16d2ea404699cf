/*
 * Snoozes every coupon of one brand, first in the cache's coupon list and then in the coupon
 * table, and finally pushes the updated list to the host's listener. Only the given coupon's
 * brandDomain is read.
 */
package app.coupons.sync

import androidx.room.CoroutinesRoom
import app.coupons.model.Coupon
import app.data.dao.CouponDaoImpl
import app.data.dao.UpdateCouponSnoozeCallable
import java.time.LocalDateTime

internal class SnoozeCouponsLambda(
    private val repository: CouponCache,
    private val coupon: Coupon
) {
    suspend operator fun invoke() {
        // Every cached coupon of this brand is replaced by a copy differing only in snoozeTime.
        val couponsForBrand = repository.coupons.filter { it.brandDomain == coupon.brandDomain }.toSet()
        // Snoozed copies are appended, so they move to the end: for [1 a, 2 a, 3 b], snoozing 1
        // gives [3, 1, 2]. Equal duplicates collapse into one copy, because removeAll drops every
        // equal element and the set adds each back once.
        repository.coupons.removeAll(couponsForBrand)
        repository.coupons.addAll(
            couponsForBrand.map {
                Coupon(
                    id = it.id,
                    code = it.code,
                    endDate = it.endDate,
                    startDate = it.startDate,
                    clickUrl = it.clickUrl,
                    brandDomain = it.brandDomain,
                    isHomepageCoupon = it.isHomepageCoupon,
                    brandImageUrl = it.brandImageUrl,
                    description = it.description,
                    snoozeTime = LocalDateTime.now(),
                    validCountriesCodes = it.validCountriesCodes
                )
            }
        )
        // now() is read again for the table, so the stored and cached times can differ slightly.
        val couponDao = repository.couponDao.value as CouponDaoImpl
        // The snooze update for the brand runs inside a Room transaction.
        CoroutinesRoom.execute(
            couponDao.__db,
            true,
            UpdateCouponSnoozeCallable(couponDao, LocalDateTime.now(), coupon.brandDomain)
        )
        // The listener gets a separate list copy and is skipped when it or its target is null.
        repository.listener?.get()?.onCouponsUpdated(repository.coupons.toList())
    }
}
