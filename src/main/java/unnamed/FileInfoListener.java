package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.mibenor.pdfconverter.widget.GridRecyclerWrapper;

/** Told by the file info view when its file is deleted: the item's cell leaves its grid. */
public class FileInfoListener {

    private final RecyclerView.ViewHolder holder;
    private final Object item;

    public FileInfoListener(RecyclerView.ViewHolder holder, Object item) {
        this.holder = holder;
        this.item = item;
    }

    public void onFileDeleted() {
        // The holder must be bound to a GridRecyclerWrapper.
        GridRecyclerWrapper<?> grid = (GridRecyclerWrapper<?>) holder.getBindingAdapter();
        // Removed by equals, which for File compares paths. Then the whole grid redraws.
        grid.getItems().remove(item);
        grid.refreshView();
    }
}
