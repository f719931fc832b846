// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package proto;

/** An exception carrying the one that caused it. */
public class WrappedException extends Exception {
    public Throwable wrapped;

    public WrappedException(String message, Throwable wrapped) {
        super(message, wrapped);
        this.wrapped = wrapped;
    }
}
