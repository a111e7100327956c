// Stand-in for a track output manager; keeps every dispatched event.
package output

class TrackOutputManager {
    val dispatched = ArrayList<List<Any?>>()

    fun dispatch(type: Int, payload: Any?, arg: Int) { dispatched.add(listOf(type, payload, arg)) }

    class Event(val type: Int, val payload: Any?)
}
