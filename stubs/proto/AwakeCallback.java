// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package proto;

public interface AwakeCallback {
}
