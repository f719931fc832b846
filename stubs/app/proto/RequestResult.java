// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package app.proto;

import error.ImageResult;
import network.ImageRequest;

/** A request's outcome: a result or an error, and the response it came with. */
public class RequestResult {
    public final Object result;
    public final ImageResult error;
    public ImageRequest response;

    public RequestResult(Object result) {
        this.result = result;
        this.error = null;
    }

    public RequestResult(ImageResult error) {
        this.result = null;
        this.error = error;
    }

    public boolean isSuccess() {
        return error == null;
    }
}
