package app.session

/** Defines interactions with a session: collection state and session callbacks. */
interface SessionController {
    /** Whether or not collection is enabled. */
    fun isCollectionEnabled(): Boolean

    /** Features known to the session. */
    enum class SessionFeature {
        /**
         * Constants are kept in declaration order, so inserting or reordering one changes the
         * ordinal of every constant after it.
         */
        CRASHLYTICS,
        PERFORMANCE,
        MATT_SAYS_HI,
    }

    /** Holds details about a session. */
    data class SessionDetails(val sessionId: String)

    /** Callback invoked when a new session starts. */
    fun onSessionStarted(sessionDetails: SessionDetails)

    /** Callback to notify that a session has ended. */
    fun onSessionEnded()
}
