// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package awake;

import proto.AwakeCallback;

public class AwakeCallbackImpl implements AwakeCallback {
    /** Which layer handles wake-ups. */
    public int mode;
}
