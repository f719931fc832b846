// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package app.proto;

/** Perf event ids of commands; no table is bundled, so every command is unknown (-1). */
public class CommandEvents {
    public static int eventOf(String cmdName) {
        return -1;
    }
}
