/*
 * Opens the app's private shared preferences file named preferences and writes strings to it.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.mibenor.pdfconverter.common.AppClass;

import javax.inject.Inject;

public class Preferences {

    public final SharedPreferences prefs;

    @Inject
    public Preferences(AppClass app) {
        prefs = app.getSharedPreferences("preferences", Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        // apply writes in the background, so the value can be read at once but may not be on disk
        // yet.
        prefs.edit().putString(key, value).apply();
    }
}
