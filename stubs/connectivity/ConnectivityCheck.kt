// Stand-in for the connectivity plugin: the check that reports network types to an event sink.
package connectivity

import android.net.ConnectivityManager
import android.net.NetworkCapabilities

class ConnectivityCheck(val connectivity: Connectivity, val sink: Sink) {
    class Connectivity(val manager: ConnectivityManager)
    fun interface Sink { fun success(value: Any?) }
}

object NetworkTypes {
    // Names in NetworkCapabilities.TRANSPORT_* order (cellular 0 .. vpn 4).
    fun fromCapabilities(caps: NetworkCapabilities?): List<String> =
        listOf("mobile", "wifi", "bluetooth", "ethernet", "vpn").filterIndexed { t, _ -> caps?.hasTransport(t) == true }.ifEmpty { listOf("none") }
}
