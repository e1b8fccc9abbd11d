package app.cursor;

import db.TypedCursor;

import app.storage.AbstractStore;

/**
 * Entity loader that returns a single object.
 */

public final class EntityLoader extends AbstractStore {

	/**
	 * Creates a loader for the given model class.
	 *
	 * @param clazz
	 *            the model class
	 */
	public EntityLoader(Class clazz) {
		super(3,clazz);
	}

	@Override
	public final Object readRow(TypedCursor cursor,Object out)
	{
		// Only the first row is read. With no rows, the given object comes back untouched, and
		// that may be null.
		if (cursor.moveToFirst())
		{
			if (out==null) out = getAdapter().newInstance();
			getAdapter().loadFromCursor(cursor,out);
		}

		return out;
	}
}
