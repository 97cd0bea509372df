/*
 * Stand-in for Sprinkles' Migration (the Sprinkles ORM is served by no registry): one step of
 * the schema history, run once by Sprinkles.
 */
package se.emilsjolander.sprinkles;

import android.database.sqlite.SQLiteDatabase;

public abstract class Migration {

    protected abstract void doMigration(SQLiteDatabase db);
}
