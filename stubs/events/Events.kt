// Stand-in for an event channel's result listener (video.Callbacks.Listener under this stage's name).
package events

class Events { class Listener(callback: video.Callbacks.Callback) : video.Callbacks.Listener(callback) }
