// Stand-in for a recorder's sink: it keeps the listeners handed to it.
package sinks

import recording.Recorder

class Sink {
    @JvmField val listeners = ArrayList<Recorder.Listener>()

    fun accept(listener: Recorder.Listener) { listeners.add(listener) }
}
