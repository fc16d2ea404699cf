package app.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Callable that deletes all demand records inside a transaction.
 */
public final class DeleteDemandCallable implements Callable {
    /**
     * The owning DAO implementation used to resolve query adapters.
     */
    public final DemandDaoImpl dao;

    /**
     * Creates a callable that deletes all demand records.
     *
     * @param dao The owning DemandDaoImpl instance.
     */
    public DeleteDemandCallable(final DemandDaoImpl dao) {
        this.dao = dao;
    }

    /**
     * Executes the delete statement inside a transaction.
     *
     * @return {@link Unit} once deletion is complete.
     */
    @Override
    public final Object call() {
        // The statement is acquired before the transaction, and the outer finally releases it even
        // if beginTransaction fails.
        final SupportSQLiteStatement _stmt = this.dao.__deletionAdapterOfDemandEntity.acquire();
        try {
            this.dao.__db.beginTransaction();
            try {
                // If this throws, setTransactionSuccessful is skipped and endTransaction rolls
                // back.
                _stmt.executeUpdateDelete();
                // This call must follow the delete; without it, endTransaction discards the
                // change.
                this.dao.__db.setTransactionSuccessful();
                Unit _result = Unit.INSTANCE;
                return _result;
            } finally {
                // This call always runs, committing or rolling back and leaving the connection
                // without an open transaction.
                this.dao.__db.endTransaction();
            }
        } finally {
            this.dao.__deletionAdapterOfDemandEntity.release(_stmt);
        }
    }
}
