package unnamed;

import android.content.Context;

import com.mibenor.pdfconverter.common.AppClass;

/** Stand-in for the remote config service: flags read from the app's shared preferences, off by default. */
public class FeatureFlags {

    public static boolean isEnabled(String flag) {
        return AppClass.getAppContext().getSharedPreferences("FeatureFlags", Context.MODE_PRIVATE).getBoolean(flag, false);
    }
}
