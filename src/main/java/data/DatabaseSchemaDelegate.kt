/*
 * Gives Room's open helper the version 1 schema for the coupon and demand tables. It creates and
 * drops those tables, forwards create, open and destructive-migration events to the database's
 * registered callbacks, and checks on open that the tables on disk match the expected columns.
 * Room calls createAllTables for a new file and then onCreate. onOpen attaches the connection and
 * invalidation tracker to the database object before any callback runs. Every hook reaches the
 * database passed at construction through static helpers on its implementation class.
 */
package data

import androidx.room.RoomOpenHelper
import androidx.room.util.DBUtil
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import app.quabeza.sdk.internal.data.local.SaversLeagueDatabase_Impl

class DatabaseSchemaDelegate(private val database: SaversLeagueDatabase_Impl) :
    RoomOpenHelper.Delegate(1) {

    /**
     * IF NOT EXISTS means a file that already has the tables keeps them and their rows. Coupon
     * rows are keyed by their text id, while SQLite assigns demand ids through AUTOINCREMENT.
     */
    override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `coupon` (`id` TEXT NOT NULL, `is_homepage` INTEGER NOT NULL, `code` TEXT NOT NULL, `end_date` TEXT NOT NULL, `start_date` TEXT NOT NULL, `click_url` TEXT NOT NULL, `brand_domain` TEXT NOT NULL, `description` TEXT NOT NULL, `valid_countries` TEXT NOT NULL, `snooze_time` TEXT, PRIMARY KEY(`id`))"
        )
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `demand` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `redirect_url` TEXT NOT NULL, `root_domain` TEXT NOT NULL, `country_code` TEXT, `snooze_time` TEXT, `snooze_count` INTEGER NOT NULL)"
        )
        // Room keeps the schema identity hash in room_master_table and compares it when the
        // database opens. INSERT OR REPLACE keeps that to one row even if creation runs again.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL(
            "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a64768013d6a86591998f50b0842cfe2')"
        )
    }

    /**
     * After both tables are dropped, each registered callback receives onDestructiveMigration. A
     * null callback list skips the notification.
     */
    override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `coupon`")
        db.execSQL("DROP TABLE IF EXISTS `demand`")
        val mCallbacks = SaversLeagueDatabase_Impl.getCallbacks(database)
        if (mCallbacks != null) {
            for (callback in mCallbacks) {
                callback.onDestructiveMigration(db)
            }
        }
    }

    /**
     * Notifies each registered callback that the database was just created. A null list means
     * nothing is notified.
     */
    override fun onCreate(db: SupportSQLiteDatabase) {
        val mCallbacks = SaversLeagueDatabase_Impl.getCallbacks(database)
        if (mCallbacks != null) {
            for (callback in mCallbacks) {
                callback.onCreate(db)
            }
        }
    }

    /**
     * The connection is stored and the invalidation tracker is initialised before callbacks run,
     * so a callback that queries or observes tables finds them ready.
     */
    override fun onOpen(db: SupportSQLiteDatabase) {
        SaversLeagueDatabase_Impl.setDatabase(database, db)
        SaversLeagueDatabase_Impl.initInvalidationTracker(database, db)
        val mCallbacks = SaversLeagueDatabase_Impl.getCallbacks(database)
        if (mCallbacks != null) {
            for (callback in mCallbacks) {
                callback.onOpen(db)
            }
        }
    }

    /**
     * Removes full-text-search sync triggers before a migration runs, although the schema created
     * here defines no FTS tables.
     */
    override fun onPreMigrate(db: SupportSQLiteDatabase) {
        DBUtil.dropFtsSyncTriggers(db)
    }

    override fun onPostMigrate(db: SupportSQLiteDatabase) {
    }

    /**
     * Builds the expected TableInfo for each table and compares it with what TableInfo.read finds
     * in the file. Coupon is checked first and returns at its first mismatch, so demand is checked
     * only when coupon matches. A false result carries an Expected/Found message that shows both
     * descriptions.
     */
    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsCoupon = HashMap<String, TableInfo.Column>(10)
        // The Column arguments are name, SQL type, not-null flag, primary-key position, default
        // value and origin. id is the only column with position 1, which makes it the sole primary
        // key.
        _columnsCoupon.put(
            "id",
            TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
        )
        _columnsCoupon.put(
            "is_homepage",
            TableInfo.Column(
                "is_homepage",
                "INTEGER",
                true,
                0,
                null,
                TableInfo.CREATED_FROM_ENTITY
            )
        )
        _columnsCoupon.put(
            "code",
            TableInfo.Column("code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        )
        _columnsCoupon.put(
            "end_date",
            TableInfo.Column("end_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        )
        _columnsCoupon.put(
            "start_date",
            TableInfo.Column("start_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        )
        _columnsCoupon.put(
            "click_url",
            TableInfo.Column("click_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        )
        _columnsCoupon.put(
            "brand_domain",
            TableInfo.Column("brand_domain", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        )
        _columnsCoupon.put(
            "description",
            TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        )
        _columnsCoupon.put(
            "valid_countries",
            TableInfo.Column(
                "valid_countries",
                "TEXT",
                true,
                0,
                null,
                TableInfo.CREATED_FROM_ENTITY
            )
        )
        // snooze_time is the only nullable coupon column, which matches the missing NOT NULL in
        // createAllTables. Changing either side alone makes validation fail.
        _columnsCoupon.put(
            "snooze_time",
            TableInfo.Column("snooze_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        )
        // Empty sets mean the live table must have no foreign keys and no indices for the
        // comparison to succeed.
        val _foreignKeysCoupon = HashSet<TableInfo.ForeignKey>(0)
        val _indicesCoupon = HashSet<TableInfo.Index>(0)
        val _infoCoupon =
            TableInfo("coupon", _columnsCoupon, _foreignKeysCoupon, _indicesCoupon)
        val _existingCoupon =
            TableInfo.read(db, "coupon")
        if (!_infoCoupon.equals(_existingCoupon)) {
            return RoomOpenHelper.ValidationResult(
                false,
                "coupon(app.quabeza.sdk.internal.data.local.model.CouponEntity).\n" +
                        " Expected:\n" + _infoCoupon + "\n" +
                        " Found:\n" + _existingCoupon
            )
        }
        val _columnsDemand = HashMap<String, TableInfo.Column>(6)
        // The AUTOINCREMENT id is still described as a plain INTEGER column with primary-key
        // position 1.
        _columnsDemand.put(
            "id",
            TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
        )
        _columnsDemand.put(
            "redirect_url",
            TableInfo.Column("redirect_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        )
        _columnsDemand.put(
            "root_domain",
            TableInfo.Column("root_domain", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        )
        // country_code and snooze_time are the only nullable demand columns, matching
        // createAllTables.
        _columnsDemand.put(
            "country_code",
            TableInfo.Column("country_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        )
        _columnsDemand.put(
            "snooze_time",
            TableInfo.Column("snooze_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        )
        _columnsDemand.put(
            "snooze_count",
            TableInfo.Column(
                "snooze_count",
                "INTEGER",
                true,
                0,
                null,
                TableInfo.CREATED_FROM_ENTITY
            )
        )
        val _foreignKeysDemand = HashSet<TableInfo.ForeignKey>(0)
        val _indicesDemand = HashSet<TableInfo.Index>(0)
        val _infoDemand =
            TableInfo("demand", _columnsDemand, _foreignKeysDemand, _indicesDemand)
        val _existingDemand = TableInfo.read(db, "demand")
        return if (!_infoDemand.equals(_existingDemand)) {
            RoomOpenHelper.ValidationResult(
                false,
                "demand(app.quabeza.sdk.internal.data.local.model.DemandEntity).\n" +
                        " Expected:\n" + _infoDemand + "\n" +
                        " Found:\n" + _existingDemand
            )
        } else {
            // Both tables matched, so no message is attached.
            RoomOpenHelper.ValidationResult(true, null)
        }
    }
}
