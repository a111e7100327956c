// Stand-in for Firestore's assertions; the check is mc.b_2's.
package checks;

public class Assertions {
    public static void assertState(String message, boolean condition, Object... args) {
        mc.b_2.B(String.format(message, args), condition);
    }
}
