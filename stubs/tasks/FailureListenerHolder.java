// Stand-in for Play services' failure-listener holder (short package tasks): only the members the task pieces read.
package tasks;

public class FailureListenerHolder {
    public final Object lock = new Object();
    public OnFailureListener listener;
}
