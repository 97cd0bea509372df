/*
 * Stand-in for Sprinkles' Query (the Sprinkles ORM is served by no registry): raw SQL with
 * bound arguments whose rows map to a model's @Column fields by column name.
 */
package se.emilsjolander.sprinkles;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public final class Query {

    private Query() {
    }

    public static <T extends Model> OneQuery<T> one(Class<T> type, String sql, Object... args) {
        return new OneQuery<T>(type, sql, args);
    }

    public static <T extends Model> ManyQuery<T> many(Class<T> type, String sql, Object... args) {
        return new ManyQuery<T>(type, sql, args);
    }

    static <T> List<T> run(Class<T> type, String sql, Object[] args) {
        String[] params = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            params[i] = String.valueOf(args[i]);
        }
        ModelInfo info = ModelInfo.of(type);
        List<T> rows = new ArrayList<T>();
        Cursor cursor = Sprinkles.getDatabase().rawQuery(sql, params);
        try {
            while (cursor.moveToNext()) {
                rows.add(info.fromCursor(type, cursor));
            }
        } finally {
            cursor.close();
        }
        return rows;
    }

    public static final class OneQuery<T extends Model> {
        private final Class<T> type;
        private final String sql;
        private final Object[] args;

        OneQuery(Class<T> type, String sql, Object[] args) {
            this.type = type;
            this.sql = sql;
            this.args = args;
        }

        /** The first row, or null when there is none. */
        public T get() {
            List<T> rows = run(type, sql, args);
            return rows.isEmpty() ? null : rows.get(0);
        }
    }

    public static final class ManyQuery<T extends Model> {
        private final Class<T> type;
        private final String sql;
        private final Object[] args;

        ManyQuery(Class<T> type, String sql, Object[] args) {
            this.type = type;
            this.sql = sql;
            this.args = args;
        }

        /**
         * Reads every row before returning, so the list holds no open cursor, unlike Sprinkles,
         * whose CursorList reads from a live cursor until it is closed.
         */
        public CursorList<T> get() {
            return new CursorList<T>(run(type, sql, args));
        }
    }
}
