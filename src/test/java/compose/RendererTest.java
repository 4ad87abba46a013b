package compose;

import static org.junit.Assert.assertNull;

import android.app.Activity;

import M.Compose;
import M.b0_2;
import M.p_2;

import W2.A_2;

import driver.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The stand-in renderer on its own: remembered state, recomposition, a dialog, a grid, a lazy list. */
@RunWith(RobolectricTestRunner.class)
public class RendererTest {
    private static void text(String text, p_2 c) {
        J.i0_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 131070);
    }

    private static void button(String label, j3.a_2 onClick, p_2 c) {
        J.U_2.d(onClick, null, true, null, null, null, null, null, null, (j3.f) (row, cc, ch) -> {
            text(label, (p_2) cc);
            return A_2.a;
        }, c, 0, 510);
    }

    @Test
    public void stateRecomposesAndDialogsListsAndGridsShow() {
        Screen screen = new Screen(Robolectric.buildActivity(Activity.class));
        ComposeHostView host = new ComposeHostView(screen.activity());
        screen.activity().setContentView(host);
        host.setContent(new U.b_2(1, (j3.e_2) (composer, changed) -> {
            p_2 c = (p_2) composer;
            b0_2 count = (b0_2) Compose.remember(c, () -> Compose.mutableStateOf(0));
            int n = (Integer) count.getValue();
            x.Layout.Column(null, c, (scope, cc, ch) -> {
                text("count " + n, (p_2) cc);
                button("+", () -> {
                    count.setValue(n + 1);
                    return A_2.a;
                }, (p_2) cc);
                y.LazyList.LazyColumn(null, (p_2) cc, list -> {
                    for (int i = 0; i < n; i++) {
                        String label = "item " + i;
                        ((y.i_2) list).item(label, (j3.f) (item, ic, ich) -> {
                            text(label, (p_2) ic);
                            return A_2.a;
                        });
                    }
                    return A_2.a;
                });
                z.LazyGrid.LazyVerticalGrid(2, null, (p_2) cc, grid -> {
                    ((z.LazyGrid.Scope) grid).items(3, (j3.g_2) (cell, index, gc, gch) -> {
                        text("cell " + index, (p_2) gc);
                        return A_2.a;
                    });
                    return A_2.a;
                });
                if (n >= 2) {
                    J.Dialog.AlertDialog(() -> A_2.a, (j3.e_2) (dc, dch) -> {
                        button("reset", () -> {
                            count.setValue(0);
                            return A_2.a;
                        }, (p_2) dc);
                        return A_2.a;
                    }, null, (j3.e_2) (dc, dch) -> {
                        text("sure?", (p_2) dc);
                        return A_2.a;
                    }, null, (p_2) cc);
                }
                return A_2.a;
            });
            return A_2.a;
        }, true));
        screen.require("count 0");
        screen.tap("+");
        screen.tap("+");
        screen.require("count 2");
        screen.require("item 1");
        screen.require("cell 2");
        screen.require("sure?");
        screen.tap("reset");
        screen.require("count 0");
        assertNull(screen.find("sure?"));
        assertNull(screen.find("item 0"));
        screen.require("cell 0");
    }
}
