// Stand-in for the availability plugin's host API.
package availability

import android.content.Context

class AvailabilityMessages {
    interface AvailabilityHostApi

    companion object {
        fun wrapError(e: Throwable) = app.bridge.Messages.wrapError(e)
    }
}

class AvailabilityHostApiImpl(val context: Context) : AvailabilityMessages.AvailabilityHostApi
