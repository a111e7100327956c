// Stand-in for the message channel's reply: app.messaging.Reply under its short name.
package rh;

public interface a_2 extends app.messaging.Reply {
    default void a(Object value) {
        reply(value);
    }
}
