package app.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Callable that deletes all coupons inside a transaction.
 */
public final class DeleteCouponsCallable implements Callable {
    /**
     * The owning DAO implementation used to resolve query adapters.
     */
    public final CouponDaoImpl dao;

    /**
     * Creates a callable that deletes all coupons.
     *
     * @param dao The owning CouponDaoImpl instance.
     */
    public DeleteCouponsCallable(final CouponDaoImpl dao) {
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
        final SupportSQLiteStatement _stmt = this.dao.__deletionAdapterOfCouponEntity.acquire();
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
            this.dao.__deletionAdapterOfCouponEntity.release(_stmt);
        }
    }
}
