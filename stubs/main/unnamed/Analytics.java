package unnamed;

import android.util.Log;

/** Stand-in for the analytics service: events go to the log. */
public class Analytics {

    public static void logEvent(String event) {
        Log.i("Analytics", event);
    }

    public static void logLimitEvent(String event) {
        Log.i("Analytics", "limit: " + event);
    }
}
