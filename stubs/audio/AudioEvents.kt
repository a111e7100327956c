// Stand-in for the media library's audio-sink event dispatcher and sink configuration (the l3 ones, renamed).
package audio

import android.os.Handler

class AudioEvents {
    class Dispatcher(h: Handler?, l: l3.h_2) : l3.h_2.a_2(h, l) { val listener get() = b }
}

class SinkSetup { class Config : l3.i_2.a_2() }
