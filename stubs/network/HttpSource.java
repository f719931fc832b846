// Stand-in for a Meizu FAN networking internal (not served): only the members the vendor pieces call.
package network;

import sources.Source2;

/** A response body read from a source. */
public class HttpSource extends RequestBody2 {
    public Source2 source;

    public HttpSource(Source2 source) {
        this.source = source;
    }
}
