/*
 * Application entry point that sets up logging, the dependency graph and the local SQLite database
 * at start. onCreate plants a debug log tree, builds the object graph from Modules.list and
 * injects the application itself, then opens the Sprinkles database and registers two schema
 * migrations. Other components reach the graph through get(context) followed by inject or
 * getApplicationGraph, and both only work after onCreate has built the graph.
 */
package menu.mymeo.ui;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import dagger.ObjectGraph;

import java.util.concurrent.TimeUnit;

import menu.mymeo.ui.modules.Modules;

import se.emilsjolander.sprinkles.Migration;
import se.emilsjolander.sprinkles.Sprinkles;

import timber.log.Timber;

public class MyMeoApplication extends Application {
    private ObjectGraph objectGraph;

    @Override
    public void onCreate() {
        super.onCreate();

        // Planted before the graph is built so that the timing message logged in
        // buildObjectGraphAndInject is actually written.
        Timber.plant(new Timber.DebugTree());

        buildObjectGraphAndInject();

        Sprinkles sprinkles = Sprinkles.init(getApplicationContext(), "mymeo.db", 0);
        // Creates the Orders, OrderItems and Meals tables for a fresh database.
        Migration initialMigration = new Migration() {
            @Override
            protected void doMigration(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE Orders " +
                        "(id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "state TEXT," +
                        "created DATE," +
                        "visitId TEXT," +
                        "remoteId TEXT," +
                        "restaurantId TEXT)");

                db.execSQL("CREATE TABLE OrderItems " +
                        "(id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "tempId INTEGER," +
                        "mealId INTEGER," +
                        "quantity INTEGER," +
                        "relatedId TEXT," +
                        "restaurantId TEXT," +
                        "orderId TEXT," +
                        "price DOUBLE," +
                        "localizations TEXT)");
                db.execSQL("CREATE TABLE Meals " +
                        "(id INTEGER PRIMARY KEY," +
                        "price DOUBLE," +
                        "symbol TEXT," +
                        "visitId TEXT," +
                        "restaurantId TEXT," +
                        "imagePath TEXT," +
                        "categoryImagePath TEXT," +
                        "localizationsString TEXT)");
            }
        };

        // Drops Meals and recreates it with exactly the same columns, so its only effect is to
        // discard every stored meal row.
        Migration migr2 = new Migration() {
            @Override
            protected void doMigration(SQLiteDatabase db) {
                db.execSQL("DROP TABLE Meals");
                db.execSQL("CREATE TABLE Meals " +
                        "(id INTEGER PRIMARY KEY," +
                        "price DOUBLE," +
                        "symbol TEXT," +
                        "visitId TEXT," +
                        "restaurantId TEXT," +
                        "imagePath TEXT," +
                        "categoryImagePath TEXT," +
                        "localizationsString TEXT)");
            }
        };

        // Sprinkles runs migrations in the order they are added; migr2 must come after the initial
        // migration, because on a fresh database DROP TABLE Meals would fail if the table did not
        // exist yet.
        sprinkles.addMigration(initialMigration);
        sprinkles.addMigration(migr2);
    }

    public void inject(Object object) {
        objectGraph.inject(object);
    }

    public ObjectGraph getApplicationGraph() {
        return objectGraph;
    }

    public void buildObjectGraphAndInject() {
        long start = System.nanoTime();

        objectGraph = ObjectGraph.create(Modules.list(this));
        objectGraph.inject(this);

        // The elapsed time is truncated to whole milliseconds, so 12,700,000 ns is logged as 12ms.
        long diff = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        Timber.i("Global object graph creation took %sms", diff);
    }

    /**
     * Throws ClassCastException if the application context is not a MyMeoApplication.
     */
    public static MyMeoApplication get(Context context) {
        return (MyMeoApplication) context.getApplicationContext();
    }
}
