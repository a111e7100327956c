// Stand-in for the media library's event session (session.Session under this stage's names).
package sessions

class EventSession : session.Session() {
    class PendingEvent(first: Any?, second: Any?) : session.Session.Pair(first, second) {
        val first get() = old
        val second get() = new
    }
}
