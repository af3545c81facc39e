package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

/** Replacement for the image-loading library: see ImageRequest. */
public class ImageLoader {

    public static ImageRequest<Bitmap> with(Context context) {
        return new ImageRequest<>(context);
    }
}
