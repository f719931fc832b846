// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package app.proto;

/** The push service's regions. */
public enum Region {
    China,
    Global,
    Europe,
    Russia,
    India
}
