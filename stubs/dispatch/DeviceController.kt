// Stand-in for the camera library's device controller and its state listener.
package dispatch

open class DeviceController(var state: Int) {
    // Starts opening the device: state 5 (opening).
    fun tryOpen() {
        state = 5
    }

    open class StateListener(val outer: DeviceController)
}
