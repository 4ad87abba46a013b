// Stand-in for Play services' TaskCompletionSource under an invented package.
package tasks;

public class CompletionSource {
    public final Task task = new Task();

    public void setResult(Object result) {
        task.complete(result, null);
    }

    public void setException(Exception exception) {
        task.complete(null, exception);
    }
}
