// Stand-in for Play services' TaskExecutors (short package tasks): the default executor runs work on the calling thread.
package tasks;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    public static final Executor DEFAULT = Runnable::run;

    private TaskExecutors() {
    }
}
