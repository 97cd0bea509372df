/*
 * Takes the application as Robolectric starts it and checks that its object graph was built. It
 * then checks that mymeo.db is at version 2 and that the Orders, OrderItems and Meals tables have
 * exactly the listed columns, in that order.
 */
package menu.mymeo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import menu.mymeo.core.data.OrdersDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The application as Android starts it: the whole graph and the local database.
 */
@RunWith(RobolectricTestRunner.class)
public class MyMeoApplicationTest {

    @Test
    public void startBuildsTheGraphAndRunsBothMigrations() {
        MyMeoApplication app = (MyMeoApplication) RuntimeEnvironment.getApplication();
        assertNotNull(app.getApplicationGraph());

        // Reading the orders goes through the app's database before the file is opened directly
        // below, and a fresh start holds none.
        assertEquals(0, OrdersDatabase.getAllOrders().toBlockingObservable().first().size());
        SQLiteDatabase db = app.openOrCreateDatabase("mymeo.db", 0, null);
        assertEquals(2, db.getVersion());
        assertEquals("[id, state, created, visitId, remoteId, restaurantId]", columns(db, "Orders"));
        assertEquals("[id, tempId, mealId, quantity, relatedId, restaurantId, orderId, price, localizations]", columns(db, "OrderItems"));
        assertEquals("[id, price, symbol, visitId, restaurantId, imagePath, categoryImagePath, localizationsString]", columns(db, "Meals"));
    }

    private static String columns(SQLiteDatabase db, String table) {
        List<String> names = new ArrayList<String>();
        Cursor c = db.rawQuery("PRAGMA table_info(" + table + ")", null);
        while (c.moveToNext()) {
            names.add(c.getString(1));
        }
        c.close();
        return names.toString();
    }
}
