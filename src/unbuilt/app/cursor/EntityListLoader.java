package app.cursor;

import connection.DatabaseConnection;

import db.DatabaseWrapper;
import db.TypedCursor;

import app.storage.AbstractStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Entity loader that returns a list of hydrated objects.
 */

public final class EntityListLoader extends AbstractStore {

	/**
	 * Creates a loader for the given model class.
	 *
	 * @param clazz
	 *            the model class
	 */
	public EntityListLoader(Class clazz) {
		super(3,clazz);
	}

	@Override
	public final Object readRow(TypedCursor cursor, Object in)
	{
		// A caller-supplied list is reused and emptied first, and null yields a new list, so the
		// result never holds rows from an earlier read.
		List<Object> out = (List<Object>)in;

		if (out==null)
		{
			out = new ArrayList<>();
		}
		else
		{
			out.clear();
		}

		// An empty cursor returns an empty list. Each row gets its own fresh adapter instance.
		if (cursor.moveToFirst())
		{
			do
			{
				Object obj = getAdapter().newInstance();
				getAdapter().loadFromCursor(cursor,obj);
				out.add(obj);
			}
			while (cursor.moveToNext());
		}

		return out;
	}

	@Override
	public final Object query(DatabaseConnection wrapper,String query)
	{
		return (List)query(wrapper,query,null);
	}

	// The passed-in result is ignored; a fresh list is always built.
	@Override
	public final Object query(DatabaseWrapper wrapper,String query,Object out)
	{
		return (List)super.query(wrapper,query,null);
	}


	@Override
	public final Object readCursor(TypedCursor cursor,Object in)
	{
		// The list is cleared here too, so rows from a previous read never pile up before
		// delegating.
		List<Object> out = (List<Object>)in;

		if (out==null)
		{
			out = new ArrayList<>();
		}
		else
		{
			out.clear();
		}

		return (List)super.readCursor(cursor,out);
	}
}
