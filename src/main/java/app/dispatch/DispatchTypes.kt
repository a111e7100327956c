/*
 * Records a recording's start time and reports elapsed nanoseconds; DurationTask passes a fixed
 * duration to a completer.
 */
package app.dispatch

import android.media.MediaFormat

/** A recording session; its duration is the time since it started, in nanoseconds. */
class RecordingSession {
    @JvmField val startNs = System.nanoTime()

    fun duration() = System.nanoTime() - startNs
}

/** Resolves the recording's duration future with the duration read when the job ran. */
class DurationTask(@JvmField val session: RecordingSession, @JvmField val duration: Long) : h1.b_2.c_2 {
    override fun f(completer: h1.b_2.a_2<*>): Any {
        @Suppress("UNCHECKED_CAST")
        (completer as h1.b_2.a_2<Any?>).b(duration)
        return "DurationTask"
    }
}

/** An encoder output format, tagged with the kind of the step that reported it. */
class FormatConfig(@JvmField val format: MediaFormat, @JvmField val kind: Int)
