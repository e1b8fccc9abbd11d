/* Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry here serves: the members the app calls, doing the work on android.database.sqlite. */
package com.raizlabs.android.dbflow.converter;

/** Converts a model value of type Model to the value stored in its column, of type Data, and back. */
public abstract class TypeConverter<Data, Model> {

    public abstract Data getDBValue(Model model);

    public abstract Model getModelValue(Data data);
}
