/*
 * Identifies use cases by a string id and records the attached ids in AttachState. A use case
 * counts as attached only while its id is in attachedIds.
 */
package app.dispatch;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;

/** Camera whose use cases attach by id; meteringRepeating is its metering use case, if any. */
public final class UseCaseCamera {
    public final AttachState attachState = new AttachState();
    public final Executor executor;
    public Object meteringRepeating;

    public UseCaseCamera(Executor executor) {
        this.executor = executor;
    }

    /**
     * Example: useCaseId("m") is "java.lang.String" followed by "m".hashCode(), which is 109. Two
     * objects of one class with equal hash codes get the same id.
     */
    public static String useCaseId(Object useCase) {
        return useCase.getClass().getName() + useCase.hashCode();
    }

    /** Ids of the attached use cases. */
    public static final class AttachState {
        public final Set<String> attachedIds = new HashSet<>();

        public boolean isAttached(String id) {
            return attachedIds.contains(id);
        }
    }
}
