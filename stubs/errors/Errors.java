// Stand-in for the runtime's value check.
package errors;

public final class Errors {
    /** Throws NullPointerException for a null value. */
    public static void report(Object value) {
        if (value == null) throw new NullPointerException();
    }
}
