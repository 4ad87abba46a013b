// Stand-in for androidx.activity.ComponentActivity on android.app.Activity: its result registry, request counter, lifecycle and back press.
package activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import java.util.concurrent.atomic.AtomicInteger;

public class BaseActivity extends android.app.Activity {
    public final ResultRegistry resultRegistry = new ResultRegistry(this);
    public final AtomicInteger requestCounter = new AtomicInteger();
    public final androidx.lifecycle.v lifecycleRegistry = new androidx.lifecycle.v();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the state field changes, and the observers are never told, unlike
        // LifecycleRegistry, which sends events to its observers.
        lifecycleRegistry.c = androidx.lifecycle.o_2.CREATED;
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleRegistry.c = androidx.lifecycle.o_2.STARTED;
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleRegistry.c = androidx.lifecycle.o_2.RESUMED;
    }

    @Override
    protected void onPause() {
        lifecycleRegistry.c = androidx.lifecycle.o_2.STARTED;
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleRegistry.c = androidx.lifecycle.o_2.CREATED;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleRegistry.c = androidx.lifecycle.o_2.DESTROYED;
        super.onDestroy();
    }

    /** OnBackPressedDispatcher: the composed NavHost pops first; with nothing to pop the activity finishes. */
    @Override
    @SuppressWarnings("deprecation")
    public void onBackPressed() {
        View content = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        if (content instanceof compose.ComposeHostView && ((compose.ComposeHostView) content).back()) {
            return;
        }
        super.onBackPressed();
    }
}
