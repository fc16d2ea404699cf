package app.data.dao;

import androidx.room.SharedSQLiteStatement;

import app.quabeza.sdk.internal.data.local.SaversLeagueDatabase_Impl;

/**
 * Shared statement that updates demand snooze state by root domain.
 */
public final class UpdateDemandSnoozeStatement extends SharedSQLiteStatement {
    /**
     * Creates the SQLite statement wrapper for snooze updates.
     *
     * @param database The database instance used for query execution.
     */
    public UpdateDemandSnoozeStatement(final SaversLeagueDatabase_Impl database) {
        super(database);
    }

    /**
     * Returns the SQL template for updating snooze time and count by root domain.
     *
     * @return The parameterized SQL update statement.
     */
    @Override
    public final String createQuery() {
        // Parameters bind in order: 1 snooze_time, 2 snooze_count, 3 root_domain. Every row with
        // that domain is updated, and no match updates none.
        final String query = "UPDATE demand SET snooze_time=?, snooze_count=? WHERE root_domain=?";
        return query;
    }
}
