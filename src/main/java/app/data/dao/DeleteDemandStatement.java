package app.data.dao;

import androidx.room.SharedSQLiteStatement;

import app.quabeza.sdk.internal.data.local.SaversLeagueDatabase_Impl;

/**
 * Shared statement that deletes all rows from the {@code demand} table.
 */
public final class DeleteDemandStatement extends SharedSQLiteStatement {
    /**
     * Creates the SQLite statement wrapper for demand deletes.
     *
     * @param database The database instance used for query execution.
     */
    public DeleteDemandStatement(final SaversLeagueDatabase_Impl database) {
        // SharedSQLiteStatement compiles the query once and hands the same statement to callers in
        // turn.
        super(database);
    }

    /**
     * Returns the SQL for deleting all stored demand rows.
     *
     * @return The SQL delete statement.
     */
    @Override
    public final String createQuery() {
        // There is no WHERE clause, so every demand row is removed; on an empty table it changes
        // nothing.
        final String query = "DELETE FROM demand";
        return query;
    }
}
