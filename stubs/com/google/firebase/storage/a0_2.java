// Stand-in for the storage library's listener queue: raises a task event to one listener.
package com.google.firebase.storage;

public class a0_2 {
    public interface a_2 {
        void d(Object listener, x_2.a_2 state);
    }
}
