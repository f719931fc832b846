// Stand-in for a Play services Tasks listener (short package tasks): only the members the task pieces call.
package tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
