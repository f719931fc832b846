// Stand-in for a Meizu FAN networking internal (not served): only the members the vendor pieces call.
package app.proto;

import android.graphics.Bitmap;

import error.ImageResult;

/** A decoded bitmap, or the error that stopped decoding. */
public class BitmapResult {
    public final Bitmap bitmap;
    public final ImageResult error;

    public BitmapResult(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.error = null;
    }

    public BitmapResult(ImageResult error) {
        this.bitmap = null;
        this.error = error;
    }
}
