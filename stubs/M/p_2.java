// Stand-in for androidx.compose.runtime.ComposerImpl under its R8 name: the plain composer of the stand-in renderer.
package M;

import kotlin.jvm.functions.Function2;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Objects;
import java.util.function.Function;

/**
 * Runs composable lambdas. Remembered values live in groups, found again by key and position on the
 * next run; views are plain android Views, reused by position and type under their parent.
 */
public class p_2 {
    /** A remembered value that must let go when its group leaves the composition. */
    public interface Forgettable {
        void forget();
    }

    static final class Group {
        final int key;
        final ArrayList<Object> slots = new ArrayList<>();
        final ArrayList<Group> children = new ArrayList<>();
        boolean fresh = true;

        Group(int key) {
            this.key = key;
        }
    }

    private static final int NODE = 125;
    /** The composer composing now (compositions run on the main thread, one at a time). */
    static p_2 current;

    /** compoundKeyHash */
    public int P;
    /** inserting: the group being composed is new. */
    public boolean O;
    public final compose.ComposeHostView host;
    /** Texts of a button's or field's label go here instead of into views. */
    public StringBuilder textSink;

    private final Group root = new Group(0);
    private Group group = root;
    private int slot;
    private int child;
    private boolean lastRead;
    private final ArrayDeque<Object[]> groups = new ArrayDeque<>();
    private ViewGroup parent;
    private int index;
    private final ArrayDeque<Object[]> frames = new ArrayDeque<>();

    public p_2(compose.ComposeHostView host) {
        this.host = host;
    }

    public Context context() {
        return host.getContext();
    }

    /** Runs content once, from the top, into the host view. */
    public void compose(ViewGroup into, Function2 content) {
        p_2 outer = current;
        current = this;
        try {
            group = root;
            slot = 0;
            child = 0;
            O = root.fresh;
            parent = into;
            index = 0;
            content.invoke(this, 1);
            trim(root);
            root.fresh = false;
            trimViews();
        } finally {
            current = outer;
        }
    }

    /** Forgets everything remembered, as when the host goes away. */
    public void disposeAll() {
        forgetGroup(root);
        root.slots.clear();
        root.children.clear();
    }

    // ---- groups and slots ----

    /** getSkipping: this composer always runs the lambdas again. */
    public boolean D() {
        return false;
    }

    /** skipToGroupEnd (never reached, as D() is false). */
    public void R() {
    }

    /** startReplaceGroup */
    public void W(int key) {
        startGroup(key);
    }

    public void startGroup(int key) {
        Group found = null;
        for (int i = child; i < group.children.size(); i++) {
            if (group.children.get(i).key == key) {
                found = group.children.remove(i);
                break;
            }
        }
        if (found == null) {
            found = new Group(key);
        }
        group.children.add(child, found);
        groups.push(new Object[] {group, slot, child});
        group = found;
        slot = 0;
        child = 0;
        lastRead = false;
        O = found.fresh;
    }

    public void endGroup() {
        Group g = group;
        trim(g);
        g.fresh = false;
        Object[] saved = groups.pop();
        group = (Group) saved[0];
        slot = (Integer) saved[1];
        child = (Integer) saved[2] + 1;
        lastRead = false;
        O = group.fresh;
    }

    /** end(isNode): false ends a group, true ends a node. */
    public void q(boolean node) {
        if (node) {
            endView();
        }
        endGroup();
    }

    /** rememberedValue: the next slot, or Empty when there is none yet. */
    public Object M() {
        if (slot >= group.slots.size()) {
            group.slots.add(l_2.a);
        }
        lastRead = true;
        return group.slots.get(slot++);
    }

    /** updateRememberedValue: writes the slot just read, or the next one. */
    public void g0(Object value) {
        if (!lastRead) {
            M();
        }
        lastRead = false;
        Object old = group.slots.set(slot - 1, value);
        if (old != value) {
            forgetValue(old);
        }
    }

    /** changedInstance */
    public boolean h(Object value) {
        Object old = M();
        lastRead = false;
        if (old == value) {
            return false;
        }
        group.slots.set(slot - 1, value);
        return true;
    }

    /** changed(Object) */
    public boolean f(Object value) {
        Object old = M();
        lastRead = false;
        if (Objects.equals(old, value)) {
            return false;
        }
        group.slots.set(slot - 1, value);
        return true;
    }

    /** changed(Int) */
    public boolean d(int value) {
        return f(value);
    }

    /** getCurrentCompositionLocalMap */
    public m0_2 m() {
        return m0_2.EMPTY;
    }

    private void trim(Group g) {
        while (g.slots.size() > slot) {
            forgetValue(g.slots.remove(g.slots.size() - 1));
        }
        while (g.children.size() > child) {
            forgetGroup(g.children.remove(g.children.size() - 1));
        }
    }

    private static void forgetGroup(Group g) {
        for (Object value : g.slots) {
            forgetValue(value);
        }
        for (Group c : g.children) {
            forgetGroup(c);
        }
    }

    private static void forgetValue(Object value) {
        if (value instanceof Forgettable) {
            ((Forgettable) value).forget();
        }
    }

    // ---- nodes (views) ----

    /** startReusableNode: a layout node (a LinearLayout) begins. */
    public void a0() {
        startGroup(NODE);
    }

    /** createNode */
    public void l(Object factory) {
        // The factory is ignored and every layout node becomes a LinearLayout;
        // ComposerImpl.createNode builds whatever node the factory returns.
        beginView(LinearLayout.class, LinearLayout::new);
    }

    /** useNode */
    public void j0() {
        beginView(LinearLayout.class, LinearLayout::new);
    }

    /** The view that setters (M.d_2.T) apply to: the node begun last. */
    public ViewGroup node() {
        return parent;
    }

    /** Puts a leaf view at the current position, reusing the one there when it is of the same class. */
    public <V extends View> V emit(Class<V> type, Function<Context, V> make) {
        View existing = index < parent.getChildCount() ? parent.getChildAt(index) : null;
        V view;
        if (existing != null && existing.getClass() == type) {
            view = type.cast(existing);
        } else {
            if (existing != null) {
                parent.removeViewAt(index);
            }
            view = make.apply(context());
            ViewGroup.LayoutParams params = parent instanceof LinearLayout
                    ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            parent.addView(view, index, params);
        }
        index++;
        return view;
    }

    /** Puts a view group at the current position; what is emitted next goes into it until endView(). */
    public <V extends ViewGroup> V beginView(Class<V> type, Function<Context, V> make) {
        V view = emit(type, make);
        pushFrame(view);
        return view;
    }

    /** Emits into a view group that is not in the host's tree (a dialog's). */
    public void pushFrame(ViewGroup into) {
        frames.push(new Object[] {parent, index});
        parent = into;
        index = 0;
    }

    public void endView() {
        trimViews();
        Object[] saved = frames.pop();
        parent = (ViewGroup) saved[0];
        index = (Integer) saved[1];
    }

    private void trimViews() {
        while (parent.getChildCount() > index) {
            parent.removeViewAt(parent.getChildCount() - 1);
        }
    }
}
