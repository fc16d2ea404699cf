/*
 * Returns a brand new CouponCache, with empty lists, on every call.
 */
package di

import app.coupons.sync.CouponCache

object CouponsRepositoryProvider : () -> CouponCache {
    override fun invoke() = CouponCache()
}
