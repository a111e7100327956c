// Stand-in for the App Check token.
package sd;

public abstract class a_2 {
    /** The raw token string. */
    public abstract String b();
}
