// Stand-in for a Meizu FAN networking internal (not served): only the members the vendor pieces call.
package network;

/** A response: its body. */
public class ImageRequest {
    public RequestBody2 body;
    public int statusCode;
}
