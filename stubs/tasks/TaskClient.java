// Stand-in for Play services' Continuation (short package tasks): only the members the task pieces call.
package tasks;

public interface TaskClient {
    Object apply(Task task) throws Exception;
}
