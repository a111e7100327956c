// Stand-in for the activity-result registry: the keys, callbacks and results it keeps.
package result

open class ResultRegistry {
    val keysByRequestCode = HashMap<Int, String>()
    val callbacksByKey = HashMap<String, CallbackHolder>()
    val parsedPendingResults = HashMap<String, Any?>()
    val pendingResults = HashMap<String, Any?>()
    val launchedKeys = HashSet<String>()

    // Registers the callback for key and marks it launched under requestCode.
    fun launch(key: String, requestCode: Int, callback: Callback?) {
        keysByRequestCode[requestCode] = key
        callbacksByKey[key] = CallbackHolder(callback)
        launchedKeys.add(key)
    }

    class CallbackHolder(val callback: Callback?)

    fun interface Callback { fun onResult(value: Any?) }
}
