// Stand-in for a notifier that shows a prepared toast.
package notice

import android.widget.Toast

class ToastNotifier(val toast: Toast?)
