/*
 * Stand-in for Sprinkles' CursorList (the Sprinkles ORM is served by no registry): the rows of a
 * query, read when the query ran.
 */
package se.emilsjolander.sprinkles;

import java.util.ArrayList;
import java.util.List;

public final class CursorList<T extends Model> {

    private final List<T> rows;

    CursorList(List<T> rows) {
        this.rows = rows;
    }

    public int size() {
        return rows.size();
    }

    public List<T> asList() {
        return new ArrayList<T>(rows);
    }

    /** Nothing stays open here: the query's cursor was closed once its rows were read. */
    public void close() {
    }
}
