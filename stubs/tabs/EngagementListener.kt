// Stand-in for the custom-tabs engagement signals callback.
package tabs

import android.os.Bundle

fun interface EngagementListener {
    fun onGreatestScrollPercentageIncreased(percentage: Int, extras: Bundle?)
}
