// Stand-in for a vivo push SDK internal (not served): only the members the vendor pieces call.
package command;

/** A command sent to the push service on the app's behalf. */
public class AppCommand {
    public final boolean isOn;
    public String packageName;
    public String source;
    public String alias;
    public String extras;
    public String params;
    public int commandType;
    public String requestId;
    /** -1 until resolved; 0 service, 1 client, 2 alias. */
    public int clientType = -1;

    public AppCommand(boolean isOn, String packageName) {
        this.isOn = isOn;
        this.packageName = packageName;
    }
}
