// Stand-in for an androidx.activity.result.ActivityResultCallback lambda (the result is ignored) under an invented name.
package callbacks;

public class ResultCallback {
    public ResultCallback(int kind) {
    }

    public void onActivityResult(Object result) {
    }
}
