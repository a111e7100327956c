// Stand-in for the image picker plugin's delegate; keeps the outcome it finishes with.
package imagepicker

import android.content.Intent

class PickerDelegate {
    var finished = false
    var paths: List<String>? = null
    var error: Pair<String, String>? = null

    /**
     * Returns URI strings and ignores flag, while the plugin copies each picked item to a local
     * file path.
     */
    fun collectPaths(data: Intent, flag: Boolean): ArrayList<String>? {
        val clip = data.clipData
        val uris = if (clip == null) listOf(data.data) else List(clip.itemCount) { clip.getItemAt(it).uri }
        if (uris.isEmpty() || null in uris) return null
        return uris.mapTo(ArrayList()) { it.toString() }
    }

    fun handleMediaResult(paths: ArrayList<String>) = finishWithSuccess(paths)
    fun finishWithError(code: String, message: String) { error = code to message; finished = true }
    fun finishWithSuccess(paths: ArrayList<String>?) { this.paths = paths; finished = true }
}
