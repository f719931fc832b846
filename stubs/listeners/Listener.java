// Stand-in for a Firebase event-bus event (package listeners): the task pieces only hand it on.
package listeners;

public class Listener {
}
