package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;

/**
 * Replacement for the image-loading library's request: decodes a file, a resource id or a bitmap
 * with the platform's BitmapFactory and sets it on the view, scaled when a size above 0 is given.
 */
public class ImageRequest<T> {

    private final Context context;
    private Object source;
    private ImageOptions options = new ImageOptions();

    ImageRequest(Context context) {
        this.context = context;
    }

    public ImageRequest<T> asBitmap() {
        return this;
    }

    public ImageRequest<T> applyDefaults() {
        options = new ImageOptions();
        return this;
    }

    public ImageRequest<T> load(Object source) {
        this.source = source;
        return this;
    }

    public ImageRequest<T> apply(ImageOptions options) {
        this.options = options;
        return this;
    }

    public void into(ImageView view) {
        Bitmap bitmap = source instanceof Bitmap ? (Bitmap) source
                : source instanceof File ? BitmapFactory.decodeFile(((File) source).getPath())
                : BitmapFactory.decodeResource(context.getResources(), (Integer) source);
        if (bitmap != null && options.width > 0 && options.height > 0) {
            bitmap = Bitmap.createScaledBitmap(bitmap, options.width, options.height, true);
        }
        view.setImageBitmap(bitmap);
    }
}
