// Stand-in for Firebase Messaging's proxy notification setup; kept in local preferences.
package messaging;

import android.content.Context;

public class NotificationProxy {
    public static void initialize(Context context) {
        NotificationPreferences.prefs(context).edit().putBoolean("proxy_initialized", true).apply();
    }
}
