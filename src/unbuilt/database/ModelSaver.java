/*
 * Saves items through a model adapter held on a shared ModelStateHolder. It serves both as a
 * transaction state, whose release clears the holder's current item, and as an item processor.
 */
package database;

import app.db.transaction.ItemProcessor;
import app.db.transaction.TransactionState;
import holders.ModelStateHolder;
import storage.DatabaseWrapper;

public final class ModelSaver implements TransactionState, ItemProcessor
{
    public final ModelStateHolder adapter;
    
    public ModelSaver(final ModelStateHolder adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public void release() {
        // Only the current item is cleared; the cached adapter stays for later saves.
        this.adapter.current = null;
    }
    
    @Override
    public void save(final Object o, final DatabaseWrapper databaseWrapper) {
        final ModelStateHolder adapter = this.adapter;
        // The model adapter is looked up once and cached on the holder.
        if (adapter.modelAdapter == null) {
            // The lookup keys on the class of the holder's model, not on the class of the object
            // being saved.
            adapter.modelAdapter = com.raizlabs.android.dbflow.config.f_2.f(adapter.model.getClass());
        }
        adapter.modelAdapter.save(o, databaseWrapper);
    }
}
