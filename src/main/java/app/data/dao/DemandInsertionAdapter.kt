/*
 * Writes DemandEntity rows into the demand table: Room compiles createQuery once, and bind fills
 * the six placeholders for each entity, converting snooze time through the DAO's
 * DateTimeConverter.
 */
package app.data.dao

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import app.quabeza.sdk.internal.data.local.SaversLeagueDatabase_Impl
import app.data.entity.DemandEntity

public class DemandInsertionAdapter(
    db: SaversLeagueDatabase_Impl,
    private val dao: DemandDaoImpl,
) : EntityInsertionAdapter<DemandEntity>(db) {
    /**
     * nullif(?, 0) stores NULL instead of an id of 0; an id such as 7 is written as given, and OR
     * REPLACE makes a row that clashes on a key overwrite the stored one.
     */
    public override fun createQuery(): String = "INSERT OR REPLACE INTO `demand` (`id`,`redirect_url`,`root_domain`,`country_code`,`snooze_time`,`snooze_count`) VALUES (nullif(?, 0),?,?,?,?,?)"

    public override fun bind(statement: SupportSQLiteStatement, entity: DemandEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindString(2, entity.redirectUrl)
        statement.bindString(3, entity.rootDomain)
        // Country code and snooze time may be null, and are then bound as SQL NULL.
        val _tmpCountryCode: String? = entity.countryCode
        if (_tmpCountryCode == null) {
            statement.bindNull(4)
        } else {
            statement.bindString(4, _tmpCountryCode)
        }
        val _tmpSnoozeTime: String? = this@DemandInsertionAdapter.dao.converters.formatDateTime(entity.snoozeTime)
        if (_tmpSnoozeTime == null) {
            statement.bindNull(5)
        } else {
            statement.bindString(5, _tmpSnoozeTime)
        }
        statement.bindLong(6, entity.snoozeCount.toLong())
    }
}
