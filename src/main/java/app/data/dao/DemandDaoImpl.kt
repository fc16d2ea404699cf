/*
 * Holds the demand DAO's shared state: the Room database handle, one DateTimeConverter, and three
 * statement helpers that init builds once over the same database.
 */
package app.data.dao

import androidx.room.RoomDatabase
import app.quabeza.sdk.internal.data.local.SaversLeagueDatabase_Impl
import data.DateTimeConverter

public class DemandDaoImpl(
    __db: SaversLeagueDatabase_Impl,
) : DemandDao {
    @JvmField public val __db: RoomDatabase

    @JvmField public val converters: DateTimeConverter = DateTimeConverter()

    @JvmField public val __insertionAdapterOfDemandEntity: DemandInsertionAdapter

    @JvmField public val __deletionAdapterOfDemandEntity: DeleteDemandStatement

    @JvmField public val __updateAdapterOfDemandEntity: UpdateDemandSnoozeStatement

    init {
        this.__db = __db
        // The adapter keeps this DAO and reads its converters only in bind, after construction has
        // finished.
        this.__insertionAdapterOfDemandEntity = DemandInsertionAdapter(__db, this)
        this.__deletionAdapterOfDemandEntity = DeleteDemandStatement(__db)
        this.__updateAdapterOfDemandEntity = UpdateDemandSnoozeStatement(__db)
    }
}
