// Stand-in for an event channel's stream: its instance is the sink values are sent to.
package channel

class Stream(@JvmField val instance: PlayerListener.Callback2)
