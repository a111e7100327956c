// Stand-in for the camera library's state names (raw state = ordinal + 1).
package naming

object StateNames {
    private val names = listOf("INITIALIZED", "PENDING_OPEN", "OPENING", "OPENED", "CONFIGURED", "CLOSING", "REOPENING", "RELEASING", "RELEASED")

    @JvmStatic fun describe(state: Int) = names.getOrElse(state - 1) { "UNKNOWN" }
}
