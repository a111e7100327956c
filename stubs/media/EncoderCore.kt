// Stand-in for the media encoder core and a recorder's stream source.
package media

class EncoderCore(var code: Int) {
    var stopSignalled = false
    val state get() = code

    fun setState(code: Int) { this.code = code }
    fun signalStop() { stopSignalled = true }
}

class StreamSource { var streaming = true }
