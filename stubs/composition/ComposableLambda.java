// Stand-in for androidx.compose.runtime.internal.ComposableLambdaImpl under an invented name: the same class as U.b_2.
package composition;

public class ComposableLambda extends U.b_2 {
    public ComposableLambda(int key, Object block, boolean tracked) {
        super(key, block, tracked);
    }
}
