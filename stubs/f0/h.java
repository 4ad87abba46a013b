// Stand-in for AndroidPaint's WhenMappings under its R8 name: enum ordinal to branch number.
package f0;

import android.graphics.Paint;

public class h {
    /** BUTT 1, ROUND 2, SQUARE 3 */
    public static final int[] $SwitchMap$android$graphics$Paint$Cap = new int[Paint.Cap.values().length];
    /** MITER 1, BEVEL 2, ROUND 3 */
    public static final int[] $SwitchMap$android$graphics$Paint$Join = new int[Paint.Join.values().length];

    static {
        $SwitchMap$android$graphics$Paint$Cap[Paint.Cap.BUTT.ordinal()] = 1;
        $SwitchMap$android$graphics$Paint$Cap[Paint.Cap.ROUND.ordinal()] = 2;
        $SwitchMap$android$graphics$Paint$Cap[Paint.Cap.SQUARE.ordinal()] = 3;
        $SwitchMap$android$graphics$Paint$Join[Paint.Join.MITER.ordinal()] = 1;
        $SwitchMap$android$graphics$Paint$Join[Paint.Join.BEVEL.ordinal()] = 2;
        $SwitchMap$android$graphics$Paint$Join[Paint.Join.ROUND.ordinal()] = 3;
    }
}
