package network

import app.coupons.sync.CouponCache
import di.ServiceLocator

object SyncServiceLazy: () -> CouponCache {
    /**
     * This throws ClassCastException unless demandDao's value implements CouponCache.
     */
    override fun invoke() = ServiceLocator.demandDao.value as CouponCache
}
