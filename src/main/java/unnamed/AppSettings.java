/*
 * Reads the ads flag from the shared preferences, treating ads as enabled until the key is stored.
 */
package unnamed;

import com.mibenor.pdfconverter.common.AppClass;

import javax.inject.Inject;

public class AppSettings extends Preferences {

    @Inject
    public AppSettings(AppClass app) {
        super(app);
    }

    public boolean isAdsEnabled() {
        return prefs.getBoolean("isAdsEnabled", true);
    }
}
