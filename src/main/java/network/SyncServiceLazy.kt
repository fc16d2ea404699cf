package network

import app.coupons.sync.CouponCache
import di.ServiceLocator

object SyncServiceLazy: () -> CouponCache {
    /**
     * This throws ClassCastException unless couponCache's value is a CouponCache.
     */
    override fun invoke() = ServiceLocator.couponCache.value as CouponCache
}
