package app.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.time.LocalDateTime;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Callable wrapper for updating demand snooze state.
 */
public final class UpdateDemandSnoozeCallable implements Callable {
    /**
     * The owning DAO implementation used to resolve query adapters.
     */
    public final DemandDaoImpl dao;

    /**
     * Updated snooze timestamp to persist.
     */
    public final LocalDateTime snoozeTime;

    /**
     * Updated snooze-count value to persist.
     */
    public final int snoozeCount;

    /**
     * Root-domain identifier for the target demand record.
     */
    public final String rootDomain;

    /**
     * Creates a callable that updates a demand record's snooze time and count.
     *
     * @param dao The owning DemandDaoImpl instance.
     * @param snoozeTime The new snooze timestamp to store.
     * @param snoozeCount The updated snooze counter value.
     * @param rootDomain Root-domain identifier for the demand record.
     */
    public UpdateDemandSnoozeCallable(final DemandDaoImpl dao,
            final LocalDateTime snoozeTime, final int snoozeCount,
            final String rootDomain) {
        this.dao = dao;
        this.snoozeTime = snoozeTime;
        this.snoozeCount = snoozeCount;
        this.rootDomain = rootDomain;
    }

    /**
     * Executes the update statement inside a transaction.
     *
     * @return {@link Unit} once update is complete.
     */
    @Override
    public final Object call() {
        final SupportSQLiteStatement _stmt = this.dao.__updateAdapterOfDemandEntity.acquire();
        // A null conversion binds SQL NULL, because Android's bindString throws on null.
        final String _tmp = this.dao.converters.formatDateTime(this.snoozeTime);
        if (_tmp == null) {
            _stmt.bindNull(1);
        } else {
            // Bind indexes start at 1 and match the placeholder order in
            // UpdateDemandSnoozeStatement.
            _stmt.bindString(1, _tmp);
        }
        // The int is widened to long for binding, so every int value is stored unchanged.
        _stmt.bindLong(2, this.snoozeCount);
        // rootDomain is bound without a null check, so a null value fails at this call.
        _stmt.bindString(3, this.rootDomain);
        try {
            // Both columns change in one transaction, so snooze time and count are never stored
            // apart.
            this.dao.__db.beginTransaction();
            try {
                // If this throws, setTransactionSuccessful is skipped and endTransaction rolls
                // back both columns.
                _stmt.executeUpdateDelete();
                this.dao.__db.setTransactionSuccessful();
                Unit _result = Unit.INSTANCE;
                return _result;
            } finally {
                this.dao.__db.endTransaction();
            }
        } finally {
            this.dao.__updateAdapterOfDemandEntity.release(_stmt);
        }
    }
}
