// Stand-in for the backend client's online state.
package core

enum class OnlineState { UNKNOWN, OFFLINE }
