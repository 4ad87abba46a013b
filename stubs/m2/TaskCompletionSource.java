// Stand-in for com.google.android.gms.tasks.TaskCompletionSource; the files only read its task, a.
package m2;

public class TaskCompletionSource {
    /** getTask() */
    public final o_2 a = new o_2();

    public boolean trySetResult(Object result) {
        return a.complete(result, null);
    }

    public boolean trySetException(Exception exception) {
        return a.complete(null, exception);
    }
}
