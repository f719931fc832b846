// Stand-in for a Meizu FAN networking internal (not served): only the members the vendor pieces call.
package request;

/** A network request. */
public class LoadStatus {
    /** The request state. */
    public int state;
    /** 0 plain, 1 without body, 2 upload. */
    public int requestType;
    /** How the response is parsed (4: kept as it is). */
    public int responseType;

    /** The parsed response: here the response itself. */
    public app.proto.RequestResult parseResponse(network.ImageRequest response) {
        return new app.proto.RequestResult(response);
    }
}
