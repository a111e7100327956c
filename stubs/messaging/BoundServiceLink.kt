// Stand-in for the messaging library's link to a bound service and its pending requests.
package messaging

import android.content.Intent
import com.google.android.gms.tasks.TaskCompletionSource

class BoundServiceLink {
    class Request(val intent: Intent) { val completion = TaskCompletionSource<Void?>() }
}
