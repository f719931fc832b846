// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package app.proto;

/** A named kind; on the wire it is its name, length-delimited. */
public enum Kind {
    DEFAULT;

    /** The constant of that name, or DEFAULT for an unknown one. */
    public static Kind forName(String name) {
        for (Kind kind : values()) {
            if (kind.name().equals(name)) {
                return kind;
            }
        }
        return DEFAULT;
    }
}
