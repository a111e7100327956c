// Stand-in for the camera library's step that binds the app context to the provider.
package provider

import android.content.Context

class ContextBinder(val context: Context) : (Any?) -> Any? {
    override fun invoke(provider: Any?) = provider.also { (it as CameraProviderHolder).context = context }
}
