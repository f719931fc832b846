// Stand-in for a Meizu FAN networking internal (not served): only the members the vendor pieces call.
package network;

/** A response body. */
public class RequestBody2 {
}
