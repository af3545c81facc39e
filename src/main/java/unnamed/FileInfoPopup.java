/*
 * Shows a prepared FileInfoView in a dialog fragment. newInstance links the view and the popup
 * both ways so the view's delete button can dismiss the popup.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.mibenor.pdfconverter.helpers.views.FileInfoView;

public class FileInfoPopup extends DialogFragment {

    public FileInfoView infoView;

    public static FileInfoPopup newInstance(FileInfoView infoView) {
        FileInfoPopup popup = new FileInfoPopup();
        popup.infoView = infoView;
        infoView.popup = popup;
        return popup;
    }

    public void showPopup(FragmentManager fragmentManager, String tag) {
        show(fragmentManager, tag);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view comes from the caller rather than being inflated here.
        return infoView;
    }
}
