package unnamed;

import android.util.Log;

/** Stand-in for the crash-report service: errors go to the log. */
public class ErrorLogger {

    public static void log(Throwable error) {
        Log.e("ErrorLogger", "reported", error);
    }
}
