package app.data.dao

import androidx.room.CoroutinesRoom
import androidx.room.withTransaction
import app.data.entity.CouponEntity

public suspend fun replaceCoupons(dao: CouponDaoImpl, coupons: List<CouponEntity>) {
  // Delete first, then insert, in one transaction: a failed insert rolls the delete back.
  dao.__db.withTransaction {
    CoroutinesRoom.execute(dao.__db, true, DeleteCouponsCallable(dao))
    CoroutinesRoom.execute(dao.__db, true, InsertCouponsCallable(dao, coupons))
  }
}
