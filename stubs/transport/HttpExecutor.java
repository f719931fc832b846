// Stand-in for a Meizu FAN networking internal (not served): only the members the vendor pieces call.
package transport;

import java.io.IOException;

import error.ImageResult;
import network.ImageRequest;
import request.LoadStatus;

/** Runs a request; no HTTP client is bundled here, so every request ends in an error result. */
public class HttpExecutor {
    public static ImageRequest execute(LoadStatus request) throws ImageResult {
        throw new ImageResult(new IOException("no HTTP client"));
    }

    public static ImageRequest executeNoBody(LoadStatus request) throws ImageResult {
        throw new ImageResult(new IOException("no HTTP client"));
    }

    public static ImageRequest executeUpload(LoadStatus request) throws ImageResult {
        throw new ImageResult(new IOException("no HTTP client"));
    }
}
