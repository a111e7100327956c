// Stand-in for the activity-result contract and its synchronous result.
package contract

class ResultContract {
    class SyncResult(val value: Any?)
}
