// Stand-in for the library's check and log helper.
package mc;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class b_2 {
    public static void B(String message, boolean condition) {
        if (!condition) throw new IllegalStateException(message);
    }

    public static void L(int level, String tag, String format, Object... args) {
        Logger.getLogger(tag).log(level > 1 ? Level.WARNING : Level.FINE, String.format(format, args));
    }
}
