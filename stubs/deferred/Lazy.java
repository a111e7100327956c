// Stand-in for a deferred component provider: a value provided once, handed to the pending handler.
package deferred;

import provider.Value;

public class Lazy {
    public static final Object EMPTY = new Object();

    public interface Handler {
        void handle(Value value);
    }

    public Object value = EMPTY;
    public Handler pending = v -> { };
}
