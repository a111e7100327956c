// Stand-in for the storage library's task: runs its work locally, then completes.
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.Callable;

public class x_2 extends Task<Object> {
    /** Allowed state changes. */
    public static final HashMap<Integer, HashSet<Integer>> j = new HashMap<>();
    public final Callable<Object> a;
    Object c;
    Exception d;

    public x_2(Callable<Object> work) {
        a = work;
        y_2.c.a.add(this);
    }

    public void l() throws Exception {
        try {
            c = a.call();
        } catch (Exception e) {
            d = e;
            throw e;
        }
    }

    /** Completes the task with the work's outcome (once). */
    public void b() {
        finish(c, d);
    }

    /** A snapshot of the task's state. */
    public static class a_2 {}
}
