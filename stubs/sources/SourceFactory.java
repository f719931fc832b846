// Stand-in for a Meizu FAN networking internal (not served): only the members the vendor pieces call.
package sources;

public final class SourceFactory {
    private SourceFactory() {
    }

    /** A buffered view of the source; a Source2 is buffered already. */
    public static Source2 create(Source2 source) {
        return source;
    }
}
