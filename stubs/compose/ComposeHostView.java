// Stand-in for androidx.compose.ui.platform.ComposeView: hosts the stand-in composition as plain android Views.
package compose;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class ComposeHostView extends FrameLayout {
    private U.b_2 content;
    private M.p_2 composer;
    private boolean scheduled;
    /** The NavHost's controller, which takes the back press first. */
    public w1.D_2 navController;

    public ComposeHostView(Context context) {
        super(context);
    }

    /**
     * Ignores the parent, which ComposeView uses to join a parent composition.
     */
    public void setParentCompositionContext(Object parent) {
    }

    public void setContent(U.b_2 content) {
        if (composer != null) {
            composer.disposeAll();
        }
        this.content = content;
        composer = new M.p_2(this);
        // Composes at once, even before attachment, where ComposeView waits for a window.
        recompose();
    }

    /** Composes again on the main looper (once, however often it is asked before then). */
    public void scheduleRecompose() {
        synchronized (this) {
            if (scheduled) {
                return;
            }
            scheduled = true;
        }
        new Handler(Looper.getMainLooper()).post(this::recompose);
    }

    public void recompose() {
        synchronized (this) {
            scheduled = false;
        }
        if (!detached) {
            composer.compose(this, content);
        }
    }

    private boolean detached;

    /** As ComposeView's default strategy: the composition goes when the view leaves its window. */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
        composer.disposeAll();
        composer = new M.p_2(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (detached) {
            detached = false;
            recompose();
        }
    }

    /** The back press: pops the NavHost's stack; false when there is nothing to pop. */
    public boolean back() {
        return navController != null && navController.n();
    }
}
