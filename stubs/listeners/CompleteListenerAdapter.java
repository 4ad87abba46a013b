// Stand-in for an OnCompleteListener adapter around a Kotlin function, under an invented package.
package listeners;

import kotlin.jvm.functions.Function1;
import com.google.android.gms.tasks.Task;

public class CompleteListenerAdapter {
    private final Function1 function;

    /** The int is R8's id of the merged class. */
    public CompleteListenerAdapter(int kind, Function1 function) {
        this.function = function;
    }

    public void onComplete(Task task) {
        function.invoke(task);
    }
}
