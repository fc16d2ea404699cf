/*
 * Runs a prepared coupon query and maps every cursor row into a CouponEntity, undoing the
 * conversions CouponInsertionAdapter applies on write. Column positions are looked up by name
 * once, then each row is read field by field, with dates parsed by the DAO's DateTimeConverter.
 * The cursor is closed and the statement released in finally, so each instance serves one call.
 */
package app.data.dao

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import app.data.entity.CouponEntity
import java.time.LocalDateTime
import java.util.concurrent.Callable

public class CouponQueryCallable(
    private val dao: CouponDaoImpl,
    private val _statement: RoomSQLiteQuery,
) : Callable<List<CouponEntity>> {
    /**
     * Returns rows in cursor order, or an empty list when nothing matches; a missing column throws
     * from getColumnIndexOrThrow before any row is read.
     */
    public override fun call(): List<CouponEntity> {
        val _cursor: Cursor = DBUtil.query(dao.__db, _statement, false, null)
        try {
            val _cursorIndexOfId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfIsHomepage: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "is_homepage")
            val _cursorIndexOfCode: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "code")
            val _cursorIndexOfEndDate: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date")
            val _cursorIndexOfStartDate: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date")
            val _cursorIndexOfClickUrl: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "click_url")
            val _cursorIndexOfBrandDomain: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "brand_domain")
            val _cursorIndexOfDescription: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "description")
            val _cursorIndexOfValidCountriesCodes: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "valid_countries")
            val _cursorIndexOfSnoozeTime: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "snooze_time")
            // getCount sizes the list up front, so adding every row never needs to grow it.
            val _result: MutableList<CouponEntity> = ArrayList<CouponEntity>(_cursor.getCount())
            while (_cursor.moveToNext()) {
                val _item: CouponEntity
                val _tmpId: String
                // These are non-null String targets, so a SQL NULL in id, code, click_url,
                // brand_domain, description or valid_countries fails Kotlin's null check with
                // NullPointerException.
                _tmpId = _cursor.getString(_cursorIndexOfId)
                val _tmpIsHomepageCoupon: Boolean
                val _tmp: Int
                _tmp = _cursor.getInt(_cursorIndexOfIsHomepage)
                // Mirrors the 1/0 write: 1 gives true and 0 gives false, and any other stored
                // integer, such as 2, also gives true.
                _tmpIsHomepageCoupon = _tmp != 0
                val _tmpCode: String
                _tmpCode = _cursor.getString(_cursorIndexOfCode)
                val _tmpEndDate: LocalDateTime
                val _tmpEndDate_1: String?
                if (_cursor.isNull(_cursorIndexOfEndDate)) {
                    _tmpEndDate_1 = null
                } else {
                    _tmpEndDate_1 = _cursor.getString(_cursorIndexOfEndDate)
                }
                // End date is required: if parseDateTime returns null, whether for a SQL NULL or
                // for the stored text, the throw aborts the whole query rather than skipping this
                // row.
                val _tmp_1: LocalDateTime? = this@CouponQueryCallable.dao.converters.parseDateTime(_tmpEndDate_1)
                if (_tmp_1 == null) {
                    throw IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
                } else {
                    _tmpEndDate = _tmp_1
                }
                val _tmpStartDate: LocalDateTime
                val _tmpStartDate_1: String?
                if (_cursor.isNull(_cursorIndexOfStartDate)) {
                    _tmpStartDate_1 = null
                } else {
                    _tmpStartDate_1 = _cursor.getString(_cursorIndexOfStartDate)
                }
                // Start date follows the same required rule as end date.
                val _tmp_2: LocalDateTime? = this@CouponQueryCallable.dao.converters.parseDateTime(_tmpStartDate_1)
                if (_tmp_2 == null) {
                    throw IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
                } else {
                    _tmpStartDate = _tmp_2
                }
                val _tmpClickUrl: String
                _tmpClickUrl = _cursor.getString(_cursorIndexOfClickUrl)
                val _tmpBrandDomain: String
                _tmpBrandDomain = _cursor.getString(_cursorIndexOfBrandDomain)
                val _tmpDescription: String
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
                val _tmpValidCountriesCodes: Set<String>
                val _tmp_3: String
                _tmp_3 = _cursor.getString(_cursorIndexOfValidCountriesCodes)
                // Reverses the comma join: "DE,FR" gives {"DE","FR"}; duplicates collapse, and an
                // empty string gives an empty set.
                _tmpValidCountriesCodes = if (_tmp_3.isEmpty()) emptySet() else _tmp_3.split(",").toSet()
                val _tmpSnoozeTime: LocalDateTime?
                val _tmpSnoozeTime_1: String?
                if (_cursor.isNull(_cursorIndexOfSnoozeTime)) {
                    _tmpSnoozeTime_1 = null
                } else {
                    _tmpSnoozeTime_1 = _cursor.getString(_cursorIndexOfSnoozeTime)
                }
                // Snooze time is optional, so a null from the converter is kept in the entity
                // instead of throwing.
                val _tmp_4: LocalDateTime? = this@CouponQueryCallable.dao.converters.parseDateTime(_tmpSnoozeTime_1)
                _tmpSnoozeTime = _tmp_4
                // Constructor arguments are positional and must stay in the entity's parameter
                // order.
                _item = CouponEntity(_tmpId,_tmpIsHomepageCoupon,_tmpCode,_tmpEndDate,_tmpStartDate,_tmpClickUrl,_tmpBrandDomain,_tmpDescription,_tmpValidCountriesCodes,_tmpSnoozeTime)
                _result.add(_item)
            }
            return _result
        } finally {
            // Runs on success and on any throw above; after release the statement must not be
            // reused, so call works once per instance.
            _cursor.close()
            _statement.release()
        }
    }
}
