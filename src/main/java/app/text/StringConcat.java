/*
 * Under Java string concatenation, a null operand becomes the text "null".
 */
package app.text;

/** Joins two strings. */
public final class StringConcat {
    public static String concat(String a, String b) {
        return a + b;
    }
}
