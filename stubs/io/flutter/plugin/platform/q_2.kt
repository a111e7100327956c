// Stand-in for the Flutter engine's platform-view overlay switch.
package io.flutter.plugin.platform

open class q_2 {
    var enabled = true

    fun e(enabled: Boolean) {
        this.enabled = enabled
    }
}
