package app.data.dao

import androidx.room.CoroutinesRoom
import app.data.entity.CouponEntity

public suspend fun replaceCoupons(dao: CouponDaoImpl, coupons: List<CouponEntity>) {
  // Each execute runs in its own transaction: delete first, then insert.
  CoroutinesRoom.execute(dao.__db, true, DeleteCouponsCallable(dao))
  CoroutinesRoom.execute(dao.__db, true, InsertCouponsCallable(dao, coupons))
}
