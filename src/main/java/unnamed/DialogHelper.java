/*
 * Builds and shows alert dialogs on the given activity from string resource ids.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

import javax.inject.Inject;

public class DialogHelper {

    @Inject
    public DialogHelper() {
    }

    /** A dialog with two buttons, each showing its text and running its action. */
    public void showDialog(Activity activity, int title, int message, int firstText, Runnable firstAction,
                           int secondText, Runnable secondAction) {
        // Each button runs its action and then dismisses the dialog; both actions must be
        // non-null, or a click fails.
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(firstText, (dialog, which) -> firstAction.run())
                .setNegativeButton(secondText, (dialog, which) -> secondAction.run())
                .show();
    }

    public void showMessageDialog(Activity activity, int title, int message, Runnable onOk, boolean cancelable) {
        // With onOk null, the OK button still appears and only closes the dialog. When cancelable
        // is false, back presses and taps outside do not close it.
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, onOk == null ? null : (dialog, which) -> onOk.run())
                .show();
    }
}
