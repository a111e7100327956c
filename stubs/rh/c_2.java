// Stand-in for the binary messenger: app.messaging.MessageChannel.Messenger under its short name.
package rh;

public class c_2 extends app.messaging.MessageChannel.Messenger {}
