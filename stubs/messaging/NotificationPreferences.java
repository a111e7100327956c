// Stand-in for Firebase Messaging's proxy notification preference; kept in local preferences.
package messaging;

import android.content.Context;
import android.content.SharedPreferences;

public class NotificationPreferences {
    public static void update(Context context, Object options, boolean enabled) {
        prefs(context).edit().putBoolean("proxy_enabled", enabled).apply();
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("messaging", Context.MODE_PRIVATE);
    }
}
