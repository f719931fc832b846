// Stand-in for Play services' continuation completion listener (short package tasks): passes each outcome to its result.
package tasks;

public class TaskCompletionHandler implements OnSuccessListener, OnFailureListener, OnCanceledListener {
    /** The continuation: a TaskClient or a taskchain.TaskSource. */
    public Object continuation;
    public TaskResult result = new TaskResult();
    public int kind;

    @Override
    public void onSuccess(Object value) {
        result.setResult(value);
    }

    @Override
    public void onFailure(Exception e) {
        result.setException(e);
    }

    @Override
    public void onCanceled() {
        result.setCanceled();
    }
}
