/*
 * Writes CouponEntity rows into the coupon table: Room compiles createQuery once and calls bind
 * for each entity, filling the ten placeholders in column order. Dates go through the DAO's
 * DateTimeConverter, and the country set is joined into one text column, the shapes
 * CouponQueryCallable reads back.
 */
package app.data.dao

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import app.quabeza.sdk.internal.data.local.SaversLeagueDatabase_Impl
import app.data.entity.CouponEntity

public class CouponInsertionAdapter(
    db: SaversLeagueDatabase_Impl,
    private val dao: CouponDaoImpl,
) : EntityInsertionAdapter<CouponEntity>(db) {
    /**
     * OR REPLACE makes a row that clashes on a unique or primary key replace the stored row
     * instead of failing.
     */
    public override fun createQuery(): String = "INSERT OR REPLACE INTO `coupon` (`id`,`is_homepage`,`code`,`end_date`,`start_date`,`click_url`,`brand_domain`,`description`,`valid_countries`,`snooze_time`) VALUES (?,?,?,?,?,?,?,?,?,?)"

    public override fun bind(statement: SupportSQLiteStatement, entity: CouponEntity) {
        statement.bindString(1, entity.id)
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the reader treats any
        // non-zero value as true.
        val _tmp = if (entity.isHomepageCoupon) 1L else 0L
        statement.bindLong(2, _tmp)
        statement.bindString(3, entity.code)
        val _tmpEndDate: String? = this@CouponInsertionAdapter.dao.converters.formatDateTime(entity.endDate)
        if (_tmpEndDate == null) {
            statement.bindNull(4)
        } else {
            statement.bindString(4, _tmpEndDate)
        }
        val _tmpStartDate: String? = this@CouponInsertionAdapter.dao.converters.formatDateTime(entity.startDate)
        if (_tmpStartDate == null) {
            statement.bindNull(5)
        } else {
            statement.bindString(5, _tmpStartDate)
        }
        statement.bindString(6, entity.clickUrl)
        statement.bindString(7, entity.brandDomain)
        statement.bindString(8, entity.description)
        // {"DE","FR"} becomes "DE,FR" and an empty set becomes an empty string; element order
        // follows the set's iteration order.
        val _tmp_1: String = entity.validCountriesCodes.joinToString(",")
        statement.bindString(9, _tmp_1)
        val _tmpSnoozeTime: String? = this@CouponInsertionAdapter.dao.converters.formatDateTime(entity.snoozeTime)
        if (_tmpSnoozeTime == null) {
            statement.bindNull(10)
        } else {
            statement.bindString(10, _tmpSnoozeTime)
        }
    }
}
