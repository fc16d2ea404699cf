package app.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.time.LocalDateTime;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Callable wrapper for updating coupon snooze state.
 */
public final class UpdateCouponSnoozeCallable implements Callable {
    /**
     * The owning DAO implementation used to resolve query adapters.
     */
    public final CouponDaoImpl dao;

    /**
     * Updated snooze timestamp to persist.
     */
    public final LocalDateTime snoozeTime;

    /**
     * Brand domain identifying the coupon to update.
     */
    public final String brandDomain;

    /**
     * Creates a callable that updates a coupon's snooze time.
     *
     * @param dao The owning CouponDaoImpl instance.
     * @param snoozeTime The new snooze timestamp to store.
     * @param brandDomain Brand domain identifying the coupon to update.
     */
    public UpdateCouponSnoozeCallable(final CouponDaoImpl dao,
            final LocalDateTime snoozeTime, final String brandDomain) {
        this.dao = dao;
        this.snoozeTime = snoozeTime;
        this.brandDomain = brandDomain;
    }

    /**
     * Executes the update statement inside a transaction.
     *
     * @return {@link Unit} once update is complete.
     */
    @Override
    public final Object call() {
        final SupportSQLiteStatement _stmt = this.dao.__updateAdapterOfCouponEntity.acquire();
        // A null conversion binds SQL NULL, because Android's bindString throws on null.
        final String _tmp = this.dao.converters.formatDateTime(this.snoozeTime);
        if (_tmp == null) {
            _stmt.bindNull(1);
        } else {
            // Bind indexes start at 1 and match the placeholder order in
            // UpdateCouponSnoozeStatement.
            _stmt.bindString(1, _tmp);
        }
        // brandDomain is bound without a null check, so a null value fails at this call.
        _stmt.bindString(2, this.brandDomain);
        try {
            // The update commits only if executeUpdateDelete succeeds; otherwise endTransaction
            // rolls it back.
            this.dao.__db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.dao.__db.setTransactionSuccessful();
                Unit _result = Unit.INSTANCE;
                return _result;
            } finally {
                this.dao.__db.endTransaction();
            }
        } finally {
            this.dao.__updateAdapterOfCouponEntity.release(_stmt);
        }
    }
}
