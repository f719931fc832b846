// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package app.proto;

public class TaskHolder {
    /** A piece of work run by execute, on the caller's thread. */
    public abstract static class Task {
        public abstract void execute();
    }
}
