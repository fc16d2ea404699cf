/*
 * Holds the coupon DAO's shared state: the Room database handle, one DateTimeConverter, and three
 * statement helpers that init builds once over the same database.
 */
package app.data.dao

import androidx.room.RoomDatabase
import app.quabeza.sdk.internal.data.local.SaversLeagueDatabase_Impl
import data.DateTimeConverter

public class CouponDaoImpl(
    __db: SaversLeagueDatabase_Impl,
) : CouponDao {
    @JvmField public val __db: RoomDatabase

    @JvmField public val converters: DateTimeConverter = DateTimeConverter()

    @JvmField public val __insertionAdapterOfCouponEntity: CouponInsertionAdapter

    @JvmField public val __deletionAdapterOfCouponEntity: DeleteCouponsStatement

    @JvmField public val __updateAdapterOfCouponEntity: UpdateCouponSnoozeStatement

    init {
        this.__db = __db
        // The adapter keeps this DAO and reads its converters only in bind, after construction has
        // finished.
        this.__insertionAdapterOfCouponEntity = CouponInsertionAdapter(__db, this)
        this.__deletionAdapterOfCouponEntity = DeleteCouponsStatement(__db)
        this.__updateAdapterOfCouponEntity = UpdateCouponSnoozeStatement(__db)
    }
}
