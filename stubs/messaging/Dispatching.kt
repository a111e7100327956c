// Stand-in for the player's message delivery (the player.* names under this stage's names).
package messaging

typealias Dispatcher = player.ExoPlayerImplInternal
typealias Message = player.PlayerMessage
typealias MessageException = player.PlaybackException
