package app.data.dao;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Callable that inserts demand records inside a transaction.
 */
public final class InsertDemandCallable implements Callable {
    /**
     * The owning DAO implementation used to resolve query adapters.
     */
    public final DemandDaoImpl dao;

    /**
     * Demand records to insert.
     */
    public final List items;

    /**
     * Creates a callable that inserts a set of demand records.
     *
     * @param dao The owning DemandDaoImpl instance.
     * @param items The demand records to insert.
     */
    public InsertDemandCallable(final DemandDaoImpl dao,
            final List items) {
        this.dao = dao;
        this.items = items;
    }

    /**
     * Executes the insert operation inside a transaction.
     *
     * @return {@link Unit} once insertion is complete.
     */
    @Override
    public final Object call() {
        // The whole list shares one transaction, so a failure partway rolls back every row already
        // inserted.
        this.dao.__db.beginTransaction();
        try {
            this.dao.__insertionAdapterOfDemandEntity.insert(this.items);
            // This is reached only after every item is inserted; an empty list commits an empty
            // transaction.
            this.dao.__db.setTransactionSuccessful();
            Unit _result = Unit.INSTANCE;
            return _result;
        } finally {
            // endTransaction runs in finally, so an exception from insert rolls back and is still
            // thrown to the caller.
            this.dao.__db.endTransaction();
        }
    }
}
