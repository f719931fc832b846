/*
 * Checked exception that wraps a message and its underlying cause.
 */
package app.push;

public class PushException extends Exception {

    public PushException(String what, Throwable cause) {
        super(what, cause);
    }
}
