package app.data.dao

import androidx.room.RoomDatabase
import app.quabeza.sdk.internal.data.local.SaversLeagueDatabase_Impl
import data.DateTimeConverter

/**
 * Holds the database and date converters shared by the coupon adapters and query callables.
 */
public class CouponDaoImpl(
    __db: SaversLeagueDatabase_Impl,
) : CouponDao {
    public val __db: RoomDatabase

    public val converters: DateTimeConverter = DateTimeConverter()

    public val __insertionAdapterOfCouponEntity: CouponInsertionAdapter

    public val __deletionAdapterOfCouponEntity: CouponDeletionAdapter

    public val __updateAdapterOfCouponEntity: CouponUpdateAdapter

    init {
        this.__db = __db
        // The insertion adapter takes this dao to reach converters when binding dates.
        this.__insertionAdapterOfCouponEntity = CouponInsertionAdapter(__db, this)
        this.__deletionAdapterOfCouponEntity = CouponDeletionAdapter(__db)
        this.__updateAdapterOfCouponEntity = CouponUpdateAdapter(__db)
    }
}
