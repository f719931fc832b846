// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package app.proto;

/** A push command message: its name. */
public class Command implements ThriftObject {
    public String cmdName;
}
