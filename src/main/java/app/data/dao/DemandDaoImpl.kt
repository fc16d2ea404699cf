package app.data.dao

import androidx.room.RoomDatabase
import app.quabeza.sdk.internal.data.local.SaversLeagueDatabase_Impl
import data.DateTimeConverter

/**
 * Holds the database and date converters shared by the demand adapters and query callables.
 */
public class DemandDaoImpl(
    __db: SaversLeagueDatabase_Impl,
) : DemandDao {
    public val __db: RoomDatabase

    public val converters: DateTimeConverter = DateTimeConverter()

    public val __insertionAdapterOfDemandEntity: DemandInsertionAdapter

    public val __deletionAdapterOfDemandEntity: DemandDeletionAdapter

    public val __updateAdapterOfDemandEntity: DemandUpdateAdapter

    init {
        this.__db = __db
        // The insertion adapter takes this dao to reach converters when binding the snooze time.
        this.__insertionAdapterOfDemandEntity = DemandInsertionAdapter(__db, this)
        this.__deletionAdapterOfDemandEntity = DemandDeletionAdapter(__db)
        this.__updateAdapterOfDemandEntity = DemandUpdateAdapter(__db)
    }
}
