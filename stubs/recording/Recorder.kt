// Stand-in for the video recorder's future helpers: a listener is a completer (h1.b_2's).
package recording

import app.dispatch.DurationTask

class Recorder {
    class Listener : h1.b_2.a_2<Any?>()

    companion object {
        fun wrap(task: DurationTask): ld.d_2<Any?> = h1.b_2.a(task)
    }
}
