package unnamed;

/** Replacement for the image-loading library's options: the size to scale to. */
public class ImageOptions {

    public int width;
    public int height;

    public ImageOptions override(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public ImageOptions resize(int width, int height) {
        return override(width, height);
    }
}
