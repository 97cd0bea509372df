/*
 * Stand-in for Sprinkles' Model (the Sprinkles ORM is served by no registry). save() inserts or
 * updates the row by its @Key column and writes a new auto-increment key back; the async forms
 * do the same and call back on the main thread.
 */
package se.emilsjolander.sprinkles;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;

public abstract class Model {

    public interface OnSavedCallback {
        void onSaved();
    }

    public interface OnDeletedCallback {
        void onDeleted();
    }

    public boolean save() {
        ModelInfo info = ModelInfo.of(getClass());
        ContentValues values = info.toValues(this);
        SQLiteDatabase db = Sprinkles.getDatabase();
        Field key = info.key;
        Number keyValue = (Number) ModelInfo.read(key, this);
        String keyColumn = info.columnOf(key);
        if (info.autoIncrement && keyValue.longValue() == 0) {
            values.remove(keyColumn);
            long id = db.insert(info.table, null, values);
            ModelInfo.write(key, this, id);
            return id != -1;
        }
        if (db.update(info.table, values, keyColumn + "=?", new String[] { String.valueOf(keyValue) }) > 0) {
            return true;
        }
        return db.insert(info.table, null, values) != -1;
    }

    /**
     * Saves on the calling thread and only posts the callback to the main thread, unlike
     * Sprinkles, whose saveAsync saves off the calling thread; deleteAsync below works the same
     * way.
     */
    public void saveAsync(final OnSavedCallback callback) {
        save();
        if (callback != null) {
            onMainThread(new Runnable() {
                @Override
                public void run() {
                    callback.onSaved();
                }
            });
        }
    }

    public void delete() {
        ModelInfo info = ModelInfo.of(getClass());
        Sprinkles.getDatabase().delete(info.table, info.columnOf(info.key) + "=?",
                new String[] { String.valueOf(ModelInfo.read(info.key, this)) });
    }

    public void deleteAsync(final OnDeletedCallback callback) {
        delete();
        if (callback != null) {
            onMainThread(new Runnable() {
                @Override
                public void run() {
                    callback.onDeleted();
                }
            });
        }
    }

    static void onMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
