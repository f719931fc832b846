/*
 * Declares two callbacks, onReady and register, with no default bodies.
 */
package app.push;

public interface RegisterCallback {
    void onReady();
    void register();
}
