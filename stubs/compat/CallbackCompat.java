// Stand-in for the compat library's callback dispatch: runs the held action.
package compat;

public class CallbackCompat {
    public static void dispatch(Runnable action) {
        action.run();
    }
}
