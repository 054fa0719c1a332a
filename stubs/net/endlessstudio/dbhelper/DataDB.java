// Stand-in for net.endlessstudio.dbhelper.DataDB (dbhelper), a small replacement written for this
// project.
package net.endlessstudio.dbhelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;

import net.endlessstudio.dbhelper.query.QueryClause;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores items of one type in an SQLite table named by getTableName(), one row per item: an
 * "_id" key and the item as Gson JSON in "data". Items are matched with equals(), so
 * updateOrInsert replaces the stored item equal to the given one (or adds it) and delete removes
 * the stored items equal to those given. get returns items in the order they were first stored.
 * All values go to SQLite as parameters.
 */
public abstract class DataDB<T> {
    private static final String DB_NAME = "dbhelper.db";
    private static final String COLUMN_ID = "_id";
    private static final String COLUMN_DATA = "data";
    private final Context mContext;
    private final Gson mGson = new Gson();
    private SQLiteOpenHelper mHelper;

    public DataDB(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    protected abstract Class<T> getItemClass();

    public abstract String getTableName();

    private synchronized SQLiteDatabase db() {
        if (mHelper == null) {
            mHelper = new SQLiteOpenHelper(mContext, DB_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        SQLiteDatabase db = mHelper.getWritableDatabase();
        db.execSQL("CREATE TABLE IF NOT EXISTS " + table() + " (" + COLUMN_ID
                + " INTEGER PRIMARY KEY AUTOINCREMENT, " + COLUMN_DATA + " TEXT NOT NULL)");
        return db;
    }

    private String table() {
        return "\"" + getTableName().replace("\"", "\"\"") + "\"";
    }

    /** Stores the item, replacing the stored item that equals it. */
    public synchronized void updateOrInsert(T item) {
        SQLiteDatabase db = db();
        ContentValues values = new ContentValues();
        values.put(COLUMN_DATA, mGson.toJson(item));
        long id = findId(db, item);
        if (id >= 0) {
            db.update(table(), values, COLUMN_ID + " = ?", new String[]{String.valueOf(id)});
        } else {
            db.insert(table(), null, values);
        }
    }

    public synchronized List<T> get(QueryClause clause) {
        List<T> result = new ArrayList<>();
        Cursor cursor = db().query(table(), new String[]{COLUMN_DATA},
                clause == null ? null : clause.getSelection(),
                clause == null ? null : clause.getSelectionArgs(), null, null,
                clause == null || clause.getOrderBy() == null ? COLUMN_ID : clause.getOrderBy());
        try {
            while (cursor.moveToNext()) {
                result.add(mGson.fromJson(cursor.getString(0), getItemClass()));
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    /** Removes the stored items that equal any of the given ones. */
    public synchronized void delete(List<T> items) {
        SQLiteDatabase db = db();
        for (T item : items) {
            long id;
            while ((id = findId(db, item)) >= 0) {
                db.delete(table(), COLUMN_ID + " = ?", new String[]{String.valueOf(id)});
            }
        }
    }

    /** Removes every stored item. */
    public synchronized void clear() {
        db().delete(table(), null, null);
    }

    private long findId(SQLiteDatabase db, T item) {
        Cursor cursor = db.query(table(), new String[]{COLUMN_ID, COLUMN_DATA}, null, null, null, null, COLUMN_ID);
        try {
            while (cursor.moveToNext()) {
                T stored = mGson.fromJson(cursor.getString(1), getItemClass());
                if (stored != null && (stored.equals(item) || item.equals(stored))) {
                    return cursor.getLong(0);
                }
            }
        } finally {
            cursor.close();
        }
        return -1;
    }
}
