/*
 * Mutable carrier for one wake-up: target, action, message id, class and foreground flag.
 */
package app.proto;

public class WakeUpRequest {
    public String action;
    public String packageName;
    public String messageId;
    public String className;
    public int requireForeground;
}
