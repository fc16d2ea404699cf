package app.data.dao;

import androidx.room.SharedSQLiteStatement;

import app.quabeza.sdk.internal.data.local.SaversLeagueDatabase_Impl;

/**
 * Shared statement that updates coupon snooze state by brand domain.
 */
public final class UpdateCouponSnoozeStatement extends SharedSQLiteStatement {
    /**
     * Creates the SQLite statement wrapper for snooze updates.
     *
     * @param database The database instance used for query execution.
     */
    public UpdateCouponSnoozeStatement(final SaversLeagueDatabase_Impl database) {
        super(database);
    }

    /**
     * Returns the SQL template for updating snooze time by brand domain.
     *
     * @return The parameterized SQL update statement.
     */
    @Override
    public final String createQuery() {
        // Parameter 1 is snooze_time and 2 is brand_domain; callers must bind in this order. Every
        // row with that domain is updated, and no match updates none.
        final String query = "UPDATE coupon SET snooze_time=? WHERE brand_domain=?";
        return query;
    }
}
