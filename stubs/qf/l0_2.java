// Stand-in for the messaging library's topic subscriber: queues operations, runs them locally on f().
package qf;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class l0_2 {
    public final Map<i0_2, TaskCompletionSource<Void>> a = new LinkedHashMap<>();
    public final ArrayList<i0_2> b = new ArrayList<>();

    public Task<Void> e(i0_2 operation) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        a.put(operation, source);
        return source.getTask();
    }

    /** Runs the queued operations in order, completing their tasks. */
    public void f() {
        for (Map.Entry<i0_2, TaskCompletionSource<Void>> e : a.entrySet()) {
            b.add(e.getKey());
            e.getValue().setResult(null);
        }
        a.clear();
    }
}
