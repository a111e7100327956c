// Stand-in for a player session.
package playback

open class PlayerSession {
    var released = false
}
