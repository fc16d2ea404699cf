/*
 * Wraps replaceCoupons so its delete-then-insert transaction can run as an invokable object.
 */
package app.data.dao

import app.data.entity.CouponEntity

public class CouponReplaceLambda(
    private val dao: CouponDaoImpl,
    private val coupons: List<CouponEntity>,
) {
    public suspend operator fun invoke(): Unit {
        replaceCoupons(dao, coupons)
    }
}
