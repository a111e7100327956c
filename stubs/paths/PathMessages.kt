// Stand-in for the path plugin's host API.
package paths

import android.content.Context

class PathMessages {
    interface PathHostApi

    companion object {
        fun wrapError(e: Throwable) = app.bridge.Messages.wrapError(e)
    }
}

class PathHostApiImpl(val context: Context) : PathMessages.PathHostApi
