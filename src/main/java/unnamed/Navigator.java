/*
 * Starts the given activity class from an activity, adding the bundle's extras to the Intent.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import javax.inject.Inject;

public class Navigator {

    @Inject
    public Navigator() {
    }

    public void openActivity(Activity activity, Class<? extends Activity> screen, Bundle extras) {
        activity.startActivity(new Intent(activity, screen).putExtras(extras));
    }
}
