// Stand-in for a vivo push SDK internal (not served): only the members the vendor pieces call.
package push.util;

/** Told of the push client's state (0 = ok, other values are error codes). */
public interface PushStateListener {
    void onStateChanged(int state);
}
