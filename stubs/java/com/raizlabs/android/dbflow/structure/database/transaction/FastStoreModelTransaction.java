/* Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry here serves: the members the app calls, doing the work on android.database.sqlite. */
package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

/** Saves a list of models of one table through its adapter. */
public final class FastStoreModelTransaction {

    public interface ProcessModelList<TModel> {
        void processList(List<TModel> models, ModelAdapter<TModel> adapter, DatabaseWrapper wrapper);
    }

    private FastStoreModelTransaction() {
    }

    public static <TModel> Builder<TModel> saveBuilder(ModelAdapter<TModel> modelAdapter) {
        return new Builder<>((models, adapter, wrapper) -> adapter.saveAll(models, wrapper), modelAdapter);
    }

    /** The models, the processor and the adapter; the processor applied to the models is the transaction. */
    public static final class Builder<TModel> {

        public final ProcessModelList<TModel> processor;
        public final ModelAdapter<TModel> adapter;
        public ArrayList<TModel> models;

        Builder(ProcessModelList<TModel> processor, ModelAdapter<TModel> adapter) {
            this.processor = processor;
            this.adapter = adapter;
        }

        public void setModels(List<TModel> models) {
            this.models = new ArrayList<>(models);
        }
    }
}
