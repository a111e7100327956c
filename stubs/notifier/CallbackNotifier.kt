// Stand-in for the plugin's error notifier; its channel is null until one is attached.
package notifier

class CallbackNotifier(@JvmField var channel: channel.PlayerListener?)
