// Stand-in for a platform view host.
package views

import android.content.Context
import android.view.View

class PlatformViewHost(context: Context) : View(context)
