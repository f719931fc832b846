// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package app.push;

/** Four constants; the pieces only switch on their order, so they carry no names of their own. */
public enum Unit {
    A, B, C, D
}
