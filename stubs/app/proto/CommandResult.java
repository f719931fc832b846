// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package app.proto;

/** The result of a push command: the command's name. */
public class CommandResult implements ThriftObject {
    public String cmdName;
}
