@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.suppression

import kotlin.internal.PlatformImplementations

/**
 * Adds suppressed exceptions with [Throwable.addSuppressed], except on Android SDK levels below 19.
 */
open class AddSuppressedStrategy : PlatformImplementations() {

    final override fun addSuppressed(cause: Throwable, exception: Throwable) {
        val sdkVersion = SdkVersionHolder.sdkVersion
        // A null version means SDK_INT was unreadable, so Throwable.addSuppressed is used as on
        // levels 19 and up.
        if (sdkVersion != null && sdkVersion < 19) {
            super.addSuppressed(cause, exception)
        } else {
            cause.addSuppressed(exception)
        }
    }

    object SdkVersionHolder {

        /** Android's SDK_INT when it can be read and is positive, else null. */
        @JvmField
        val sdkVersion: Int? = (try {
            // Reflection lets this load off Android; any failure becomes null.
            Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
        } catch (e: Throwable) {
            null
        })?.takeIf { it > 0 }
    }
}
