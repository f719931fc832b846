// Stand-in for a Firebase event-bus handler (package listeners): only the members the task pieces call.
package listeners;

public interface ListenerKey {
    void accept(Listener event);
}
