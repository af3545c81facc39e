/*
 * Locks the given activity to portrait orientation as a side effect of construction.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.ActivityInfo;

public class ActivityHelper {

    public ActivityHelper(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
