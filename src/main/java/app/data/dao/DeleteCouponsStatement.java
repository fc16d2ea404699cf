package app.data.dao;

import androidx.room.SharedSQLiteStatement;

import app.quabeza.sdk.internal.data.local.SaversLeagueDatabase_Impl;

/**
 * Shared statement that deletes all rows from the {@code coupon} table.
 */
public final class DeleteCouponsStatement extends SharedSQLiteStatement {
    /**
     * Creates the SQLite statement wrapper for coupon deletes.
     *
     * @param database The database instance used for query execution.
     */
    public DeleteCouponsStatement(final SaversLeagueDatabase_Impl database) {
        // SharedSQLiteStatement compiles the query once and hands the same statement to callers in
        // turn.
        super(database);
    }

    /**
     * Returns the SQL for deleting all stored coupons.
     *
     * @return The SQL delete statement.
     */
    @Override
    public final String createQuery() {
        // There is no WHERE clause, so every coupon row is removed; on an empty table it changes
        // nothing.
        final String query = "DELETE FROM coupon";
        return query;
    }
}
