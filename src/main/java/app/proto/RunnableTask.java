/*
 * Adapts a plain Runnable to TaskHolder.Task, running it synchronously inside execute.
 */
package app.proto;

public final class RunnableTask extends TaskHolder.Task {
    public final Runnable task;

    public RunnableTask(Runnable runnable) {
        task = runnable;
    }

    @Override
    public void execute() {
        task.run();
    }
}
