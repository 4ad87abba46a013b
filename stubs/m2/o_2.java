// Stand-in for com.google.android.gms.tasks.Task (its implementation zzw) under its R8 name.
package m2;

public class o_2 {
    private boolean complete;
    private Object result;
    private Exception exception;

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized Object getResult() {
        if (exception != null) {
            throw new IllegalStateException(exception);
        }
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    synchronized boolean complete(Object result, Exception exception) {
        if (complete) {
            return false;
        }
        this.complete = true;
        this.result = result;
        this.exception = exception;
        notifyAll();
        return true;
    }
}
