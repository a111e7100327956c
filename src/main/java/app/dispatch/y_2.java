package app.dispatch;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;

/** Camera whose use cases attach by id; J is the metering-repeating use case, if any. */
public final class y_2 {
    public final a_2 a = new a_2();
    public final Executor c;
    public Object J;

    public y_2(Executor c) {
        this.c = c;
    }

    public static String v(Object useCase) {
        return useCase.getClass().getName() + useCase.hashCode();
    }

    /** Ids of the attached use cases. */
    public static final class a_2 {
        public final Set<String> a = new HashSet<>();

        public boolean d(String id) {
            return a.contains(id);
        }
    }
}
