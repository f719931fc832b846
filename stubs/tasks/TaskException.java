// Stand-in for Play services' RuntimeExecutionException (short package tasks): an unchecked wrapper of a failure.
package tasks;

public class TaskException extends RuntimeException {
    public TaskException(Throwable cause) {
        super(cause);
    }
}
