// Stand-in for the App Check default token: raw token a, received at b, valid for c (ms).
package td;

import java.util.Base64;
import org.json.JSONObject;

public class a_2 extends sd.a_2 {
    public final String a;
    public final long b, c;

    public a_2(String a, long b, long c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public String b() {
        return a;
    }

    /** Reads issue and expiry times (s) from the raw JWT's claims. */
    public static a_2 c(String raw) {
        try {
            JSONObject claims = new JSONObject(new String(Base64.getUrlDecoder().decode(raw.split("\\.")[1])));
            long iat = claims.getLong("iat");
            return new a_2(raw, iat * 1000, (claims.getLong("exp") - iat) * 1000);
        } catch (Exception e) {
            throw new IllegalArgumentException("Not a token: " + raw, e);
        }
    }
}
