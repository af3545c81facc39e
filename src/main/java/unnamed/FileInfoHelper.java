package unnamed;

import android.widget.ImageView;

import com.mibenor.pdfconverter.activities.BaseActivity;
import com.mibenor.pdfconverter.helpers.views.FileInfoView;
import com.mibenor.pdfconverter.widget.GridRecyclerWrapper;

import java.io.File;

public class FileInfoHelper {

    /** A tap on the icon shows the file's info, with a delete that takes its cell out of the grid. */
    public static void setupInfoIcon(ImageView infoIcon, BaseActivity activity, File file, GridRecyclerWrapper<File> grid) {
        infoIcon.setOnClickListener(view -> {
            FileInfoView infoView = new FileInfoView(activity, true);
            // The holder is looked up at tap time from the icon, so the cell removed is the one
            // tapped even after views are reused.
            infoView.setFileInfo(activity, file, true, new FileInfoListener(grid.recyclerView.findContainingViewHolder(view), file));
            FileInfoPopup.newInstance(infoView).showPopup(activity.getSupportFragmentManager(), "FileInfo");
        });
    }
}
