/*
 * Null-safe helpers for strings and equality.
 */
package menu.mymeo.core.utils;

public class JavaUtils {

    /**
     * Whitespace-only strings count as empty too, e.g. "  ".
     */
    public static boolean empty(String str){
        return str == null || "".equals(str.trim());
    }

    public static String toString(Object object) {
        return object == null ? "" : object.toString();
    }

    /**
     * Two nulls are equal; a null against any value is not.
     */
    public static boolean equals(Object obj1, Object obj2) {
        return obj1 == null ? obj2 == null : obj2 != null && obj1.equals(obj2);
    }
}
