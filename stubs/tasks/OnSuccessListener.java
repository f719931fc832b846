// Stand-in for a Play services Tasks listener (short package tasks): only the members the task pieces call.
package tasks;

public interface OnSuccessListener {
    void onSuccess(Object result);
}
