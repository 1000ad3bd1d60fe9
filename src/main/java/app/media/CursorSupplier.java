/*
 * A ValueProvider whose get runs the stored query against the stored DatabaseHandle and returns
 * the result as a Cursor.
 */
package app.media;

import android.database.Cursor;

import app.database.DatabaseHandle;

import db.ValueProvider;

public final class CursorSupplier implements ValueProvider {

  public final DatabaseHandle source;
  public final CursorQuery query;

  @Override
  public final Object get() {
    DatabaseHandle source = this.source;
    // A non-Cursor result throws ClassCastException here, while a null result is returned as is.
    return (Cursor) this.query.invoke(source);
  }

  public CursorSupplier(DatabaseHandle source, CursorQuery query) {
    this.source = source;
    this.query = query;
  }
}
