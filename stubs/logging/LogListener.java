// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package logging;

/** A caller-supplied log receiver. */
public interface LogListener {
}
