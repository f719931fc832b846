// Stand-in for Play services' task result holder (short package tasks): keeps the outcome it is given.
package tasks;

public class TaskResult {
    public Object result;
    public Exception exception;
    public boolean canceled;

    public void setResult(Object result) {
        this.result = result;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    public void setCanceled() {
        this.canceled = true;
    }
}
