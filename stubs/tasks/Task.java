// Stand-in for Play services' Task (short package tasks): only the members the task pieces call.
package tasks;

import java.util.concurrent.Executor;

public abstract class Task {
    public abstract boolean isCanceled();

    public abstract Exception getException();

    public abstract Object getResult();

    public abstract Task addOnSuccessListener(Executor executor, OnSuccessListener listener);

    public abstract Task addOnFailureListener(Executor executor, OnFailureListener listener);

    public abstract Task addOnCanceledListener(Executor executor, OnCanceledListener listener);
}
