// Stand-in for the storage library's list of running tasks.
package com.google.firebase.storage;

import java.util.ArrayList;
import java.util.List;

public class y_2 {
    public static final y_2 c = new y_2();
    public final List<x_2> a = new ArrayList<>();

    /** Forgets a finished task. */
    public void a(x_2 task) {
        a.remove(task);
    }
}
