// Stand-in for Play services' cancel-listener holder (short package tasks): only the members the task pieces read.
package tasks;

public class TaskHolder {
    public final Object lock = new Object();
    public OnCanceledListener listener;
}
