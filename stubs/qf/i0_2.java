// Stand-in for the messaging library's topic operation: a is "S" (subscribe) or "U" (unsubscribe).
package qf;

public class i0_2 {
    public final String a, b;

    public i0_2(String operation, String topic) {
        a = operation;
        b = topic;
    }
}
