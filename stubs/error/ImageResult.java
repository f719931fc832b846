// Stand-in for a Meizu FAN networking internal (not served): only the members the vendor pieces call.
package error;

import network.ImageRequest;

/** A request error: code, body text and the response it came with. */
public class ImageResult extends Exception {
    public int code;
    public String data;
    public ImageRequest request;
    public String message;

    public ImageResult() {
    }

    public ImageResult(Throwable cause) {
        super(cause);
    }

    public ImageResult(ImageRequest request) {
        this.request = request;
    }
}
