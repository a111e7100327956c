// Stand-in for a notifier's result listener (video.Callbacks.Listener under this stage's name).
package notifications

class Notifier { class Listener(callback: video.Callbacks.Callback) : video.Callbacks.Listener(callback) }
