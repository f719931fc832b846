// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package push.core;

/** The result of a registration: for which package, its code (0 = success), and the id and secret given. */
public class RegisterMessage {
    public String packageName;
    public int resultCode;
    public String reason;
    public String regId;
    public String regSec;
}
