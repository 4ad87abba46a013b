// Stand-in for Compose's WrapperVerificationHelperMethods (API 29 Paint.setBlendMode) under its R8 name.
package f0;

import android.graphics.BlendMode;
import android.graphics.Paint;

public class Q_2 {
    public static final Q_2 a = new Q_2();

    /** setBlendMode(paint, mode): Compose's blend mode ints follow android.graphics.BlendMode's order. */
    public void a(Paint paint, int blendMode) {
        BlendMode[] modes = BlendMode.values();
        paint.setBlendMode(blendMode >= 0 && blendMode < modes.length ? modes[blendMode] : BlendMode.SRC_OVER);
    }
}
