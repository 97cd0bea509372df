/*
 * Stand-in for Sprinkles' ModelList (the Sprinkles ORM is served by no registry): a list of
 * models saved or deleted together in one transaction.
 */
package se.emilsjolander.sprinkles;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class ModelList<T extends Model> extends ArrayList<T> {

    public interface OnAllDeletedCallback {
        void onAllDeleted();
    }

    public static <T extends Model> ModelList<T> from(CursorList<T> cursorList) {
        ModelList<T> list = new ModelList<T>();
        list.addAll(cursorList.asList());
        return list;
    }

    public void saveAll() {
        inTransaction(true);
    }

    public void deleteAll() {
        inTransaction(false);
    }

    /**
     * Deletes on the calling thread and only posts the callback, unlike Sprinkles, which deletes
     * off the calling thread.
     */
    public void deleteAllAsync(final OnAllDeletedCallback callback) {
        deleteAll();
        if (callback != null) {
            Model.onMainThread(new Runnable() {
                @Override
                public void run() {
                    callback.onAllDeleted();
                }
            });
        }
    }

    private void inTransaction(boolean save) {
        SQLiteDatabase db = Sprinkles.getDatabase();
        db.beginTransaction();
        try {
            for (T model : this) {
                if (save) {
                    model.save();
                } else {
                    model.delete();
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
