// Stand-in for the event store's dropped-event record.
package k8;

public class c_2 {
    /** Why events were dropped. */
    public enum a_2 { MESSAGE_TOO_OLD }
}
