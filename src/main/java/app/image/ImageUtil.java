/*
 * Turns image requests into bitmaps, result objects or files. decodeBitmap reads the whole
 * response body into memory and decodes it with BitmapFactory. When a target size is given, it
 * computes each output dimension with calcSize, decodes at a power-of-two sample size from
 * getSampleSize, then scales down exactly. Failures become ImageResult objects with code 0.
 * fillResult copies the body text into a result, and downloadToFile streams the body to disk.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.NetworkOnMainThreadException;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

import request.LoadStatus;

import network.HttpSource;
import network.ImageRequest;
import network.RequestBody2;

import app.proto.BitmapResult;

import sources.SourceFactory;
import sources.Source2;

import error.ImageResult;

public class ImageUtil {

    public static ImageResult errorResult(Exception exception) {
        ImageResult imageResult = new ImageResult(exception);
        boolean onMainThread = exception instanceof NetworkOnMainThreadException;
        imageResult.code = 0;
        return imageResult;
    }

    /**
     * Copies the body's text into result.data when the request, its body and the body's source are
     * present. Any exception, including a failed cast, is printed and ignored, and the code is
     * still set.
     */
    public static ImageResult fillResult(ImageResult result, LoadStatus loadStatus, int code) {
        try {
            ImageRequest request = result.request;
            if (request != null) {
                RequestBody2 body = request.body;
                if (body != null && ((HttpSource) body).source != null) {
                    result.data = ((Source2) SourceFactory.create(((HttpSource) body).source)).readString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        result.code = code;
        return result;
    }

    public static BitmapResult decodeBitmap(ImageRequest data, int width, int height, Bitmap.Config config, ImageView.ScaleType scaleType) {
        // Starts empty, so a read failure goes on to decode an empty array instead of throwing.
        byte[] bytes = new byte[]{};
        try {
            Source2 source = (Source2)SourceFactory.create(((HttpSource) data.body).source);
            source.reader.seek(source.position);
            bytes = source.reader.readAll();
        } catch (IOException e) {
            e.printStackTrace();
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap src = null;
        // With no target size, the image is decoded at full size using the requested config.
        if (width == 0 && height == 0) {
            options.inPreferredConfig = config;
            src = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);

        } else {
            // This first pass only fills outWidth and outHeight, so the pixels are not allocated
            // just to measure.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            int actualWidth = options.outWidth;
            int actualHeight = options.outHeight;
            // 目标尺寸计算时不使用缩放类型
            int desiredWidth = calcSize(width, height, actualWidth, actualHeight, null);
            int desiredHeight = calcSize(height, width, actualHeight, actualWidth, null);
            options.inJustDecodeBounds = false;
            // For the 4000x3000 to 400x300 case, both ratios are 10, so the sample size is 8 and
            // the decoded image is 500x375.
            options.inSampleSize = getSampleSize(actualWidth, actualHeight, desiredWidth, desiredHeight);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            // A decode that already fits is kept as is. The 500x375 example is larger, so it is
            // scaled to exactly 400x300 and the intermediate bitmap is recycled.
            if (bitmap == null || bitmap.getWidth() <= desiredWidth && bitmap.getHeight() <= desiredHeight) {
                src = bitmap;
            } else {
                src = Bitmap.createScaledBitmap(bitmap, desiredWidth, desiredHeight, true);
                bitmap.recycle();
            }
        }
        // A null bitmap becomes an error result with code 0, whose data is its own message.
        if (src == null) {
            ImageResult result = new ImageResult(data);
            result.code = 0;
            result.data = result.getMessage();
            return new BitmapResult(result);
        } else {
            return new BitmapResult(src);
        }
    }

    private static int getSampleSize(int actualWidth, int actualHeight, int desiredWidth, int desiredHeight) {
        // Takes the smaller of the two shrink ratios and doubles n while it still fits, giving the
        // largest power of two not above it. This keeps the decoded image at least about the
        // desired size in both dimensions. Ratios below 2, including enlargement, give 1.
        double scaleFactor = Math.min((double) actualWidth / desiredWidth, (double) actualHeight / desiredHeight);
        float n = 1.0F;
        while (n * 2.0F <= scaleFactor) {
            n *= 2.0F;
        }
        return (int) n;
    }

    /**
     * Computes one output dimension; callers swap the argument pairs to get the other one.
     */
    public static int calcSize(int desiredSize, int orthogonalSize, int actualSize, int actualOrthogonalSize, ImageView.ScaleType scaleType) {
        // With no size requested on either axis, the actual size is kept. FIT_XY uses the
        // requested size on this axis when given.
        if (desiredSize == 0 && orthogonalSize == 0) {
            return actualSize;
        } else if (scaleType == ImageView.ScaleType.FIT_XY) {
            return desiredSize == 0 ? actualSize : desiredSize;
        } else {
            // With only the other axis requested, this side keeps the aspect ratio. With only this
            // axis requested, it is used directly.
            if (desiredSize == 0) {
                return (int) (actualSize * ((double) orthogonalSize / actualOrthogonalSize));
            } else if (orthogonalSize == 0) {
                return desiredSize;
            }
            double ratio = (double) actualOrthogonalSize / actualSize;
            // CENTER_CROP picks the size that covers both requested sizes. Other types fit inside
            // them. Example: 4000x3000 fitted into 400x400 gives width 400, and height 400 / (4000
            // / 3000.0) = 300.
            if (scaleType == ImageView.ScaleType.CENTER_CROP) {
                return desiredSize * ratio < orthogonalSize ? (int) (orthogonalSize / ratio) : desiredSize;
            }
            return desiredSize * ratio > orthogonalSize ? (int) (orthogonalSize / ratio) : desiredSize;
        }
    }

    /**
     * 直接下载文件
     */
    public static void downloadToFile(ImageRequest request, String root, String filename) throws IOException {
        // Copies in 2048-byte chunks. The directory tree is created when missing, and an existing
        // file with the same name is overwritten.
        byte[] buffer = new byte[2048];
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            RequestBody2 body = request.body;
            Objects.requireNonNull(body);
            is = ((HttpSource) body).source.open();
            File dstFile = new File(root);
            if (!dstFile.exists()) {
                dstFile.mkdirs();
            }
            File file = new File(dstFile, filename);
            fos = new FileOutputStream(file);
            int length;
            while ((length = is.read(buffer)) != -1) {
                fos.write(buffer, 0, length);
            }
            fos.flush();
        } finally {
            // Both streams are closed even when copying fails; close errors are printed and not
            // rethrown.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
