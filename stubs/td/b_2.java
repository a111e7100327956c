// Stand-in for the App Check token result.
package td;

public final class b_2 {
    public final String a;

    b_2(String a) {
        this.a = a;
    }

    public static b_2 c(sd.a_2 token) {
        return new b_2(token.b());
    }
}
