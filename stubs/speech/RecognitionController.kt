// Stand-in for a speech recognition controller.
package speech

class RecognitionController(var recognizer: Recognizer?) {
    class Recognizer {
        var cancelled = false
        fun cancel() { cancelled = true }
    }
}
