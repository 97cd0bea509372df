/*
 * Stand-in for the Sprinkles ORM (se.emilsjolander.sprinkles), which no registry serves: an
 * ORM over android.database.sqlite. The database opens on first use and runs the migrations
 * that have not run yet, in the order they were added.
 */
package se.emilsjolander.sprinkles;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public final class Sprinkles {

    private static Sprinkles instance;

    private final Context context;
    private final String databaseName;
    private final int initialDatabaseVersion;
    private final List<Migration> migrations = new ArrayList<Migration>();
    private SQLiteDatabase database;

    private Sprinkles(Context context, String databaseName, int initialDatabaseVersion) {
        this.context = context;
        this.databaseName = databaseName;
        this.initialDatabaseVersion = initialDatabaseVersion;
    }

    public static Sprinkles init(Context context, String databaseName, int initialDatabaseVersion) {
        instance = new Sprinkles(context.getApplicationContext(), databaseName, initialDatabaseVersion);
        return instance;
    }

    public void addMigration(Migration migration) {
        migrations.add(migration);
    }

    static synchronized SQLiteDatabase getDatabase() {
        Sprinkles s = instance;
        if (s.database == null) {
            SQLiteDatabase db = s.context.openOrCreateDatabase(s.databaseName, Context.MODE_PRIVATE, null);
            for (int i = Math.max(0, db.getVersion() - s.initialDatabaseVersion); i < s.migrations.size(); i++) {
                db.beginTransaction();
                try {
                    s.migrations.get(i).doMigration(db);
                    db.setVersion(s.initialDatabaseVersion + i + 1);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            }
            s.database = db;
        }
        return s.database;
    }
}
