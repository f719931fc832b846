// Stand-in for Play services' success-listener holder (short package tasks): only the members the task pieces read.
package tasks;

public class SuccessListenerHolder {
    public final Object lock = new Object();
    public OnSuccessListener listener;
}
