// Stand-in for Play services' SuccessContinuation (package taskchain): only the members the task pieces call.
package taskchain;

import tasks.Task;

public interface TaskSource {
    Task createTask(Object result) throws Exception;
}
