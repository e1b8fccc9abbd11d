/*
 * Pairs a list of items with the processor that is applied to each of them inside one transaction.
 * The copy constructor shares the same list object and does not copy it.
 */
package app.db.transaction;

import java.util.ArrayList;

public final class TransactionBatch {

    public final ArrayList items;
    public final ItemProcessor processor;

    public TransactionBatch(TransactionBatch transactionBatch) {
        items = transactionBatch.items;
        processor = transactionBatch.processor;
    }

    public TransactionBatch(ItemProcessor itemProcessor) {
        this.items = new ArrayList();
        this.processor = itemProcessor;
    }
}
