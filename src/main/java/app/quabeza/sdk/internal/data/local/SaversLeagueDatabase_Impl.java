/*
 * Room's implementation of the SDK database holding the coupon and demand tables. It wires the
 * schema delegate into Room's open helper, tracks changes to both tables, clears them and hands
 * out DAOs. Its static helpers let code in other packages reach RoomDatabase's protected
 * callbacks, its database field and its invalidation setup.
 */
package app.quabeza.sdk.internal.data.local;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import app.data.dao.CouponDaoImpl;
import app.data.dao.DemandDaoImpl;
import data.CouponDaoProvider;
import data.DatabaseSchemaDelegate;
import data.DemandDaoProvider;

/**
 * Room implementation of {@link SaversLeagueDatabase}; the schema lives in DatabaseSchemaDelegate.
 */
public final class SaversLeagueDatabase_Impl extends SaversLeagueDatabase {

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // The identity hash is the one createAllTables stores in room_master_table.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config,
                new DatabaseSchemaDelegate(this),
                "a64768013d6a86591998f50b0842cfe2", "a64768013d6a86591998f50b0842cfe2");
        final SupportSQLiteOpenHelper.Configuration _cfg = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(_openCallback).build();
        // The file name comes from the builder, savers_league.db when CouponCache builds it.
        return config.sqliteOpenHelperFactory.create(_cfg);
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views; only coupon and demand are watched for changes.
        return new InvalidationTracker(this, new HashMap<String, String>(0),
                new HashMap<String, Set<String>>(0), "coupon", "demand");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `coupon`");
            _db.execSQL("DELETE FROM `demand`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint and VACUUM run after the transaction ends because SQLite cannot
            // VACUUM inside one; an outer transaction still open skips the VACUUM.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    public CouponDaoImpl couponDao() {
        // Each call builds a new provider; CouponCache keeps one DAO per lazy, so each cache calls
        // these once.
        return new CouponDaoProvider(this).invoke();
    }

    public DemandDaoImpl demandDao() {
        return new DemandDaoProvider(this).invoke();
    }

    public static List<Callback> getCallbacks(SaversLeagueDatabase_Impl database) {
        return database.mCallbacks;
    }

    public static void setDatabase(SaversLeagueDatabase_Impl database, SupportSQLiteDatabase db) {
        database.mDatabase = db;
    }

    public static void initInvalidationTracker(SaversLeagueDatabase_Impl database, SupportSQLiteDatabase db) {
        database.internalInitInvalidationTracker(db);
    }
}
