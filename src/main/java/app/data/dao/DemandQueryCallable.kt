/*
 * Runs a prepared demand query and maps each cursor row into a DemandEntity, reversing
 * DemandInsertionAdapter's encoding. Column indexes are resolved by name once before the row loop.
 * The finally block closes the cursor and releases the statement, so each instance serves a single
 * call.
 */
package app.data.dao

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import app.data.entity.DemandEntity
import java.time.LocalDateTime
import java.util.concurrent.Callable

public class DemandQueryCallable(
    private val dao: DemandDaoImpl,
    private val _statement: RoomSQLiteQuery,
) : Callable<List<DemandEntity>> {
    public override fun call(): List<DemandEntity> {
        val _cursor: Cursor = DBUtil.query(dao.__db, _statement, false, null)
        try {
            val _cursorIndexOfId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfRedirectUrl: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "redirect_url")
            val _cursorIndexOfRootDomain: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "root_domain")
            val _cursorIndexOfCountryCode: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code")
            val _cursorIndexOfSnoozeTime: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "snooze_time")
            val _cursorIndexOfSnoozeCount: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "snooze_count")
            // Sized from getCount so the list never grows; an empty result returns an empty list.
            val _result: MutableList<DemandEntity> = ArrayList<DemandEntity>(_cursor.getCount())
            while (_cursor.moveToNext()) {
                val _item: DemandEntity
                val _tmpId: Int
                _tmpId = _cursor.getInt(_cursorIndexOfId)
                val _tmpRedirectUrl: String
                // redirect_url and root_domain land in non-null String targets, so a SQL NULL
                // there throws NullPointerException.
                _tmpRedirectUrl = _cursor.getString(_cursorIndexOfRedirectUrl)
                val _tmpRootDomain: String
                _tmpRootDomain = _cursor.getString(_cursorIndexOfRootDomain)
                val _tmpCountryCode: String?
                if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                    _tmpCountryCode = null
                } else {
                    _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode)
                }
                val _tmpSnoozeTime: String?
                if (_cursor.isNull(_cursorIndexOfSnoozeTime)) {
                    _tmpSnoozeTime = null
                } else {
                    _tmpSnoozeTime = _cursor.getString(_cursorIndexOfSnoozeTime)
                }
                // Unlike coupon dates, a null from the converter is accepted and stored as the
                // entity's snooze time.
                val _tmp: LocalDateTime? = this@DemandQueryCallable.dao.converters.parseDateTime(_tmpSnoozeTime)
                val _tmpSnoozeCount: Int
                _tmpSnoozeCount = _cursor.getInt(_cursorIndexOfSnoozeCount)
                // Arguments are positional and must match DemandEntity's constructor order.
                _item = DemandEntity(_tmpId,_tmpRedirectUrl,_tmpRootDomain,_tmpCountryCode,_tmp,_tmpSnoozeCount)
                _result.add(_item)
            }
            return _result
        } finally {
            // Runs on success and on failure; once released, the statement must not be reused, so
            // call runs once per instance.
            _cursor.close()
            _statement.release()
        }
    }
}
