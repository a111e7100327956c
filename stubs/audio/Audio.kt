// Stand-in for the media library's audio controller, player and renderer (the l3 ones, renamed).
package audio

import android.os.Handler

class Controller {
    // onEvent is the sink listener's A under this stage's names.
    fun interface Callback : l3.h_2 {
        fun onEvent(event: player.Event)
        override fun A(event: l3.i_2.a_2) = onEvent(event as player.Event)
    }

    class Listener(handler: Handler?, callback: Callback) : l3.h_2.a_2(handler, callback) {
        val handler get() = a
        val callback get() = b as Callback
    }
}

class Player {
    interface Holder : l3.i_2.d_2

    class Command : player.Event()
}

class Renderer(listener: Controller.Listener) : l3.t_2(listener) {
    val controllerOuter get() = Y0 as Controller.Listener

    class Inner(outer: Renderer) : l3.t_2.b_2(outer), Player.Holder { val outer get() = `this$0` as Renderer }
}
